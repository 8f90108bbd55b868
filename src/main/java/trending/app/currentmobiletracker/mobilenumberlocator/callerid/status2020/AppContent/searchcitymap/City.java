/*
 * Holds one city's name and code as read from a country's city-list asset; the no-argument
 * constructor leaves both null, and getters are the only way to read them.
 */
package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.searchcitymap;

import java.io.Serializable;

public class City implements Serializable {
    private String cityName;
    private String code;

    public City() {
    }

    public City(String cityName, String code) {
        this.cityName = cityName;
        this.code = code;
    }

    public String getCityName() {
        return this.cityName;
    }

    public String getCode() {
        return this.code;
    }

    /**
     * DialcodeCityActivity logs this text when a search finds the city.
     */
    @Override
    public String toString() {
        return "City{cityName='" + this.cityName + '\'' + ", code='" + this.code + '\'' + '}';
    }
}
