/*
 * Immutable value holder that pairs a place name with its coordinates; all three are set once in
 * the constructor and only read back through getters.
 */
package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent;

/**
 * One named point of StateLocations, in decimal degrees.
 */
public class CityEntry {
    private final String name;
    private final double latitude;
    private final double longitude;

    /**
     * No range check is made: the values are stored as passed.
     */
    public CityEntry(String name, double latitude, double longitude) {
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
