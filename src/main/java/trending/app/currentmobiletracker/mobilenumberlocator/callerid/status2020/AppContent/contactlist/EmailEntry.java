/*
 * Pairs one email address with the type label the contact loader gave it; the constructor takes
 * the address first.
 */
package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.contactlist;

public class EmailEntry {
    public String label;
    public String address;

    public EmailEntry(String address, String label) {
        this.address = address;
        this.label = label;
    }
}
