package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.placearoundme;

/**
 * One place category: an id, the name PlaceAdapter shows and its Places API type.
 */
public class PlaceItem {
    private final int id;
    private final String name;
    private final String type;

    public PlaceItem(int id, String name, String type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
