package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent;

/**
 * Reads one record of the prefix tables data5.txt and data4.txt, whose lines are
 * "series|operator|circle". Callers hand over the text that starts right after a series and its
 * separator, which may run on into the following records; only the first line counts. Text that
 * starts at a separator (a series found in neither table) gives empty, unknown fields.
 */
public class CarrierLookup {
    public String company = "";
    public String provider = "";
    public String carrier = "";
    public String state = "";

    public CarrierLookup lookup(String entry) {
        String[] fields = entry.split("\n", 2)[0].split("\\|", -1);
        company = provider = carrier = fields[0].trim();
        state = fields.length > 1 ? fields[1].trim() : "";
        return this;
    }

    public CarrierLookup parse(String entry) {
        return lookup(entry);
    }
}
