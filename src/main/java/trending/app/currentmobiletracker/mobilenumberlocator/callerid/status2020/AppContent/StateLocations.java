/*
 * Holds a fixed table of Indian states, union territories and region names, each paired with two
 * coordinates. getStates appends every entry to the stateList field in a fixed order and returns
 * that same list. The later entries are other names, such as cities or regional labels, that reuse
 * the coordinates of a state listed above, so a lookup can resolve either form of a name to the
 * same point.
 */
package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent;

import java.util.ArrayList;

public class StateLocations {

    // List of all the states in India along with longitude and latitude 
    private ArrayList<CityEntry> stateList = new ArrayList<CityEntry>();

    public StateLocations() {
    }

    /**
     * Insertion order is the order callers see; entries are neither sorted nor keyed, so a lookup
     * has to scan the list and compare names exactly.
     */
    public ArrayList<CityEntry> getStates() {
        stateList.add(new CityEntry("Andhra Pradesh", 16.5448930, 81.5212400));
        stateList.add(new CityEntry("Andaman and Nicobar", 12.0945048, 92.7454015));
        // Several names, this one among them, keep a trailing space, so an exact string match has
        // to include it.
        stateList.add(new CityEntry("Arunachal Pradesh ", 28.0480165, 94.4806805));
        stateList.add(new CityEntry("Assam", 26.0533574, 92.8493994));
        stateList.add(new CityEntry("Bihar", 25.9037990, 85.8037610));
        stateList.add(new CityEntry("Chhattisgarh", 20.9506201, 82.3214641));
        stateList.add(new CityEntry("Chandigarh union territory", 30.7350815, 76.7635289));
        stateList.add(new CityEntry("Daman and Diu ", 20.4173080, 72.8638011));
        stateList.add(new CityEntry("Dadra and Nagar Haveli union territory", 20.2073949, 73.0737605));
        // Delhi and New Delhi share one point, so different names can map to identical
        // coordinates.
        stateList.add(new CityEntry("Delhi", 28.5272900, 77.2089851));
        stateList.add(new CityEntry("New Delhi", 28.5272900, 77.2089851));
        stateList.add(new CityEntry("Goa", 15.3491144, 74.0149304));
        stateList.add(new CityEntry("Gujarat", 22.4168315, 71.3340130));
        stateList.add(new CityEntry("Haryana", 29.2829290, 76.0265320));
        stateList.add(new CityEntry("Himachal Pradesh", 31.8202135,77.2953899));
        // A combined region name with its own point, apart from the separate Bihar and Jharkhand
        // entries.
        stateList.add(new CityEntry("Bihar & Jharkhand", 24.8087860,84.3804930));
        stateList.add(new CityEntry("Jammu & Kashmir", 33.8988484,76.5281788));
        stateList.add(new CityEntry("Jharkhand ", 23.6508770, 85.6355780));
        stateList.add(new CityEntry("Karnataka", 15.0172605,76.3394544));
        stateList.add(new CityEntry("Kerala", 10.5415986,76.1302717));
        stateList.add(new CityEntry("Lakshadweep", 8.2954136,73.0489823));
        stateList.add(new CityEntry("Madhya Pradesh", 23.9740114, 78.4229611));
        stateList.add(new CityEntry("Maharashtra", 18.8151606, 76.7751435));
        stateList.add(new CityEntry("Manipur ", 24.7639609, 93.8571590));
        stateList.add(new CityEntry("Meghalaya ", 25.5768819, 91.3089700));
        stateList.add(new CityEntry("Mizoram", 23.2320485, 92.8480200));
        stateList.add(new CityEntry("Nagaland", 26.1170955, 94.2861465));
        stateList.add(new CityEntry("Odisha", 20.1915077,84.4359960));
        stateList.add(new CityEntry("Puducherry", 11.9143535,79.7371936));
        stateList.add(new CityEntry("Punjab", 31.0182739,75.4011691));
        stateList.add(new CityEntry("Rajasthan", 26.6282755, 73.8738970));
        stateList.add(new CityEntry("Sikkim", 27.5984930,88.4663219));
        stateList.add(new CityEntry("Tamil Nadu", 10.7870368,78.2885026));
        stateList.add(new CityEntry("Telangana", 17.8760325,79.2727065));
        stateList.add(new CityEntry("Tripura", 23.7313935,91.7434664));
        stateList.add(new CityEntry("Uttar Pradesh", 27.1412370, 80.8819896));
        stateList.add(new CityEntry("Uttarakhand", 30.0823700, 79.3116202));
        stateList.add(new CityEntry("West Bengal", 24.3837862, 87.8505134));



        // From here on each entry copies the coordinates of a state above, e.g. Kolkata and West
        // Bengal & AN use West Bengal's point and Chennai uses Tamil Nadu's.
        stateList.add(new CityEntry("Mumbai", 18.8151606, 76.7751435));
        // Names are not unique: Mumbai appears twice, both times at Maharashtra's point.
        stateList.add(new CityEntry("Mumbai", 18.8151606, 76.7751435));
        // Both halves of Uttar Pradesh resolve to the single Uttar Pradesh point.
        stateList.add(new CityEntry("Uttar Pradesh(E)", 27.1412370, 80.8819896));
        stateList.add(new CityEntry("Kolkata", 24.3837862,87.8505134));
        stateList.add(new CityEntry("J & K", 33.8988484,76.5281788));
        stateList.add(new CityEntry("Chennai", 10.7870368,78.2885026));
        stateList.add(new CityEntry("Tamilnadu incl. Chennai", 10.7870368,78.2885026));
        // Takes the Arunachal Pradesh point for the whole region.
        stateList.add(new CityEntry("North East India", 28.0480165, 94.4806805));
        stateList.add(new CityEntry("Uttar Pradesh(W)", 27.1412370, 80.8819896));
        stateList.add(new CityEntry("Tamilnadu", 10.7870368,78.2885026));
        stateList.add(new CityEntry("West Bengal & AN", 24.3837862,87.8505134));

        return stateList;
    }

}
