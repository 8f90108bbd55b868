package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.bankingservice;

/**
 * One bank: a short title, its name, the missed-call balance-enquiry number, the customer-care
 * number and the name of its image.
 */
public class BankItem {
    private final String title;
    private final String bankName;
    private final String enquiry;
    private final String customer;
    private final String image;

    public BankItem(String title, String bankName, String enquiry, String customer, String image) {
        this.title = title;
        this.bankName = bankName;
        this.enquiry = enquiry;
        this.customer = customer;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getBankName() {
        return bankName;
    }

    public String getEnquiry() {
        return enquiry;
    }

    public String getCustomer() {
        return customer;
    }

    public String getImage() {
        return image;
    }
}
