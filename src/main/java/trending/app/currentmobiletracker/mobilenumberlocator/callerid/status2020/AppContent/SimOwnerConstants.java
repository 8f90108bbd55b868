/*
 * Holds one static, non-final title string that any class can read or reassign.
 */
package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent;

public class SimOwnerConstants {
    public static String title = "How To Know SIM Owner Name";
}
