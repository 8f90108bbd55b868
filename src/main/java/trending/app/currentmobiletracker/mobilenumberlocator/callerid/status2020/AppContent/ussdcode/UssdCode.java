package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.ussdcode;

/**
 * One entry of all_ussd_codes.json: what the code does and the code to dial.
 */
public class UssdCode {
    private final String name;
    private final String code;

    public UssdCode(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
