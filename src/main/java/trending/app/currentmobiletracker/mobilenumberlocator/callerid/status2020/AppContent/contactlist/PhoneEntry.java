/*
 * Pairs one phone number with the type label the contact loader gave it; the constructor takes the
 * number first.
 */
package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.contactlist;

public class PhoneEntry {
    public String label;
    public String number;

    public PhoneEntry(String number, String label) {
        this.number = number;
        this.label = label;
    }
}
