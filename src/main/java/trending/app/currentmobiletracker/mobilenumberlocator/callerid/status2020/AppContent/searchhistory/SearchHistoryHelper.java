/*
 * Holds no state; its constructor takes a Context and ignores it.
 */
package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.searchhistory;

import android.content.Context;

public class SearchHistoryHelper {


    public SearchHistoryHelper(Context context) {
    }
}
