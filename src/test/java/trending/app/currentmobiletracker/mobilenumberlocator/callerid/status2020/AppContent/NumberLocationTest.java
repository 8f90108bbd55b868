/*
 * Tests the number-lookup flow end to end. search() types a number into
 * MobileNumberLocationActivity, clicks search and returns the intent that started, and the tests
 * feed that intent to TrackerHistoryDetails to check the circle and operator text. The history
 * test expects each successful search to be stored, so HistoryActivity can list the entries newest
 * first and reopen one with the same extras. The other tests check the map screen's markers for
 * the "INDIA" region and for a single city, the validation toasts for bad input, and how leading 0
 * and 91 prefixes are handled before lookup.
 */
package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.Marker;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.searchhistory.HistoryActivity;
import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.searchhistory.MapActivity;
import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.searchhistory.SearchHistoryStore;
import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.searchhistory.TrackerHistoryDetails;
import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.R;

@RunWith(RobolectricTestRunner.class)
public class NumberLocationTest {

    /**
     * Builds a new activity on every call, so two calls share only what the app keeps outside the
     * activity, such as search history. It returns null when the click starts nothing, which the
     * validation test relies on.
     */
    private static Intent search(String typed) {
        MobileNumberLocationActivity activity = Robolectric.buildActivity(MobileNumberLocationActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edtNumber)).setText(typed);
        activity.findViewById(R.id.btnSearch).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Opens the details screen directly with only the "original" extra and skips the search
     * screen. This lets any raw string be checked, including numbers with 0, 91 or 091 prefixes.
     */
    private static TrackerHistoryDetails details(String original) {
        Intent intent = new Intent().putExtra("original", original);
        return Robolectric.buildActivity(TrackerHistoryDetails.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void searchedNumberShowsCircleAndOperatorAndHistoryReopensIt() {
        // The space in "98100 12345" is expected to be dropped, giving "original" = "9810012345",
        // while "number" carries only the first four digits, "9810".
        Intent opened = search("98100 12345");
        assertEquals(TrackerHistoryDetails.class.getName(), opened.getComponent().getClassName());
        assertEquals("9810", opened.getStringExtra("number"));
        assertEquals("9810012345", opened.getStringExtra("original"));

        // Reuses the started intent, so the details screen sees exactly the extras the search
        // screen produced.
        TrackerHistoryDetails details = Robolectric.buildActivity(TrackerHistoryDetails.class, opened).setup().get();
        assertEquals("9810012345", text(details, R.id.txtNumber));
        assertEquals("Delhi", text(details, R.id.txtState));
        assertEquals("Airtel", text(details, R.id.txtProvider));

        // A second valid search adds another history entry. Its started intent is not needed.
        search("9845012345");
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.rvHistory);
        // Idles the main looper so posted work, such as the list's layout pass, runs before
        // getChildAt is used. Without this, the children may not exist yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getItemCount());
        // Newest first: the later 9845 search is row 0, and the earlier 9810 search is row 1.
        assertEquals("9845012345", ((TextView) list.getChildAt(0).findViewById(R.id.txtNumber)).getText().toString());

        // Clicking row 1's llMain is expected to restart the details screen with the same
        // four-digit "number" and full "original" that the first search produced.
        list.getChildAt(1).findViewById(R.id.llMain).performClick();
        Intent reopened = shadowOf(history).getNextStartedActivity();
        assertEquals(TrackerHistoryDetails.class.getName(), reopened.getComponent().getClassName());
        assertEquals("9810", reopened.getStringExtra("number"));
        assertEquals("9810012345", reopened.getStringExtra("original"));
    }

    @Test
    public void mapForIndiaMarksEveryStatePoint() {
        TrackerHistoryDetails details = details("9810012345");
        details.findViewById(R.id.ivCurrentLocation).performClick();
        Intent intent = shadowOf(details).getNextStartedActivity();
        // The location icon on the details screen is expected to request the whole-country view,
        // sent as the "region" extra "INDIA".
        assertEquals("INDIA", intent.getStringExtra("region"));

        MapActivity map = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        // Idles the looper so the map's ready callback runs and the markers are placed before they
        // are counted.
        shadowOf(Looper.getMainLooper()).idle();
        List<Marker> markers = map.googleMap.getMarkers();
        List<CityEntry> states = new StateLocations().getStates();
        // Expects one marker per entry from StateLocations.getStates(), with the camera centred on
        // the first entry's latitude.
        assertEquals(states.size(), markers.size());
        assertEquals(states.get(0).getLatitude(), map.googleMap.getCameraPosition().target.latitude, 1e-9);

        // A city name as the region gives a single-place view: the camera is at latitude
        // 18.8151606 and each marker is at longitude 76.7751435.
        MapActivity mumbai = Robolectric.buildActivity(MapActivity.class, new Intent().putExtra("region", "Mumbai")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(18.8151606, mumbai.googleMap.getCameraPosition().target.latitude, 1e-9);
        for (Marker marker : mumbai.googleMap.getMarkers()) {
            assertEquals(76.7751435, marker.getPosition().longitude, 1e-9);
        }
    }

    @Test
    public void emptyOrWrongLengthNumberOpensNothing() {
        // Empty input starts nothing and shows the "Please Enter" toast.
        assertNull(search(""));
        assertEquals("Please Enter Mobile Number!", ShadowToast.getTextOfLatestToast());
        // Four digits start nothing and show the 10-digit toast.
        assertNull(search("9845"));
        assertEquals("Enter a 10 digit number", ShadowToast.getTextOfLatestToast());
        // Neither rejected search may write history. The store is read through the application
        // context, so it sees what any activity would have saved.
        assertTrue(new SearchHistoryStore().loadHistory(RuntimeEnvironment.getApplication()).isEmpty());
    }

    @Test
    public void prefixTablesDecideCircleAndOperator() {
        // A number that matches no prefix entry gives "Unknown" for both the operator and the
        // circle.
        TrackerHistoryDetails unknown = details("1234567890");
        assertEquals("Unknown", text(unknown, R.id.txtProvider));
        assertEquals("Unknown", text(unknown, R.id.txtState));

        // 9811012345 and 9811112345 differ only in the fifth digit but map to "Delhi" and "New
        // Delhi". So, for these numbers, the lookup key goes past the first four digits.
        assertEquals("Delhi", text(details("9811012345"), R.id.txtState));
        assertEquals("New Delhi", text(details("9811112345"), R.id.txtState));

        // A leading "0", "91" and "091" are each expected to be removed before lookup, so all
        // three resolve like 9845012345 to Karnataka and Airtel. Each variant is passed as the
        // assertion message so that a failure names it.
        for (String withPrefix : new String[]{"09845012345", "919845012345", "0919845012345"}) {
            TrackerHistoryDetails prefixed = details(withPrefix);
            assertEquals(withPrefix, "Karnataka", text(prefixed, R.id.txtState));
            assertEquals(withPrefix, "Airtel", text(prefixed, R.id.txtProvider));
        }
    }
}
