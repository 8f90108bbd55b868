/*
 * Checks the city and country dial-code screens. A typed name fills the name and code views, a
 * geocoded position becomes a map marker, and an empty or unknown name gives its toast and hides
 * the code panel. The HostGeocoder shadow replaces Geocoder, so each test sets the addresses that
 * every lookup returns. AsyncTasks run on a worker thread that the caller joins, and every step
 * idles the main looper so posted results are applied before the assertions.
 */
package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.location.Address;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;

import java.util.Collections;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.searchcitymap.DialcodeCityActivity;
import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.searchcountrybymap.DialcodeCountryActivity;
import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.R;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostGeocoder.class)
public class DialCodesTest {

    /**
     * Makes every following lookup return one address at the given position, until addresses is
     * set again.
     */
    private static void geocodesTo(double latitude, double longitude) {
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, "found");
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        HostGeocoder.addresses = Collections.singletonList(address);
    }

    @Before
    public void lookUpOnAWorker() {
        // Static shadow fields outlive a test, so a failure left by an earlier test is cleared
        // here.
        HostGeocoder.failure = null;
        // Each lookup runs on a new thread that the caller joins. A test can then check that the
        // lookup left the main thread and still read its result immediately.
        HostGeocoder.runTasksOnAWorker();
    }

    @After
    public void resetExecutor() {
        // Restores the default AsyncTask executor so the worker override does not carry into other
        // tests.
        ShadowPausedAsyncTask.reset();
    }

    /**
     * setup runs create through resume, and the idle afterwards lets work posted during startup
     * finish before the test uses the activity.
     */
    private static <T extends Activity> T start(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Types into the given field, presses the shared search button and idles, so any AsyncTask
     * result posted back to the main thread is applied.
     */
    private static void search(Activity activity, int inputId, String typed) {
        ((AutoCompleteTextView) activity.findViewById(inputId)).setText(typed);
        activity.findViewById(R.id.btn_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void cityCodeShowsAndMarksTheCityThenPakistanSuggestsItsCities() {
        // With no geocode answer the code is still shown, but no marker is added.
        HostGeocoder.addresses = Collections.emptyList();
        DialcodeCityActivity city = start(DialcodeCityActivity.class);
        search(city, R.id.actext_namaprov, "pune");
        assertEquals("Pune", text(city, R.id.tv_cityname));
        assertEquals("020", text(city, R.id.tv_city_code));
        assertTrue(city.googleMap.getMarkers().isEmpty());

        geocodesTo(18.5204, 73.8567);
        search(city, R.id.actext_namaprov, "pune");
        // The lookup query is the matched city with its country appended, so typing "pune" queries
        // "Pune, India".
        assertEquals("Pune, India", HostGeocoder.lastName);
        assertNotSame(Looper.getMainLooper().getThread(), HostGeocoder.lastThread);
        Marker marker = city.googleMap.getMarkers().get(0);
        assertEquals(18.5204, marker.getPosition().latitude, 1e-9);
        HostGeocoder.addresses = Collections.emptyList();
        // A later search with no geocode answer leaves the map with no markers, so the earlier
        // marker is removed rather than kept.
        search(city, R.id.actext_namaprov, "pune");
        assertTrue(city.googleMap.getMarkers().isEmpty());

        ((Spinner) city.findViewById(R.id.sp_country)).setSelection(1);
        // Selects spinner position 1. Idling lets the selection listener swap the suggestion list,
        // whose first entry is then Karachi.
        shadowOf(Looper.getMainLooper()).idle();
        ListAdapter suggestions = ((AutoCompleteTextView) city.findViewById(R.id.actext_namaprov)).getAdapter();
        assertEquals("Karachi", suggestions.getItem(0));
    }

    @Test
    public void countryCodeShowsAndMarksTheCountry() {
        geocodesTo(20.5937, 78.9629);
        DialcodeCountryActivity country = start(DialcodeCountryActivity.class);
        search(country, R.id.actext_country, "india");
        assertEquals("India", text(country, R.id.tv_country_name));
        // The dial code is shown with its plus sign.
        assertEquals("+91", text(country, R.id.tv_dial_code));
        // The country lookup must also run off the main thread, as the city lookup does.
        assertNotSame(Looper.getMainLooper().getThread(), HostGeocoder.lastThread);
        // Comparing within 1e-9 shows that the marker keeps the geocoded longitude unchanged.
        assertEquals(78.9629, country.googleMap.getMarkers().get(0).getPosition().longitude, 1e-9);
    }

    @Test
    public void emptyAndUnknownNamesShowTheirMessagesAndNoCode() {
        DialcodeCityActivity city = start(DialcodeCityActivity.class);
        // An empty name gets its own toast, an unmatched name gets a different one, and the
        // ll_codes panel stays GONE.
        search(city, R.id.actext_namaprov, "");
        assertEquals("Please Enter City Name!", ShadowToast.getTextOfLatestToast());
        search(city, R.id.actext_namaprov, "Atlantis");
        assertEquals("City not Found!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, city.findViewById(R.id.ll_codes).getVisibility());

        // The same three cases apply to the country screen, with its own field and messages.
        DialcodeCountryActivity country = start(DialcodeCountryActivity.class);
        search(country, R.id.actext_country, "");
        assertEquals("Please Enter Country Name!", ShadowToast.getTextOfLatestToast());
        search(country, R.id.actext_country, "Atlantis");
        assertEquals("Country not Found!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, country.findViewById(R.id.ll_codes).getVisibility());
    }
}
