/*
 * Holds one country's name, dial code and a further code parsed from isdcodes.json. DataLoader
 * builds these and matches them by getName(). The third code has no getter and appears only in
 * toString().
 */
package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.searchcitymap;

public class IsdCode {
    private String name;
    private String dialCode;
    private String code;

    public IsdCode() {
    }

    public IsdCode(String name, String dialCode, String code) {
        this.name = name;
        this.dialCode = dialCode;
        this.code = code;
    }

    public String getDialCode() {
        return this.dialCode;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        return "ISD{name='" + this.name + '\'' + ", dialCode='" + this.dialCode + '\'' + ", code='" + this.code + '\'' + '}';
    }
}
