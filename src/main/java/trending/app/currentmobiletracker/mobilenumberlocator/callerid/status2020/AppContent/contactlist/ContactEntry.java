/*
 * Holds one contact's display name with growable lists of labeled emails and phone numbers that
 * the contact loader appends to; toString summarizes it using only the first entry of each list.
 */
package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.contactlist;

import java.util.ArrayList;

public class ContactEntry {
    public String name;
    public ArrayList<EmailEntry> emails;
    public ArrayList<PhoneEntry> phones;

    public ContactEntry(String id, String name) {
        this.name = name;
        this.emails = new ArrayList<>();
        this.phones = new ArrayList<>();
    }

    public void addEmail(String email, String tag) {
        this.emails.add(new EmailEntry(email, tag));
    }

    public void addPhone(String phone, String tag) {
        this.phones.add(new PhoneEntry(phone, tag));
    }

    @Override
    public String toString() {
        // Example: name X with a phone 123 labeled Home and no email gives X (123 - Home); an
        // email adds a bracketed part built the same way.
        String str = this.name;
        if(this.phones.size() > 0)
        {
            PhoneEntry phone = this.phones.get(0);
            str += " (" + phone.number + " - " + phone.label + ")";
        }

        if(this.emails.size() > 0)
        {
            EmailEntry email = this.emails.get(0);
            str += " [" + email.address + " - " + email.label + "]";
        }
        return str;
    }
}
