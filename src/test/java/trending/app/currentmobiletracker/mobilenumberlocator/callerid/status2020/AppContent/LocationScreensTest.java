/*
 * Exercises the location screens. CurrentLocationActivity marks simulated positions and geocodes
 * tapped points. CurrentAddressActivity shows the last known position and address and passes them
 * to LocationNearMe, which queries a local nearby-search server. NearByPlaceActivity filters its
 * categories, and PlacesResponseParser handles partial JSON. Each test starts with location
 * permissions granted, HostGeocoder empty and not failing, and AsyncTasks on a joined worker
 * thread, which @After undoes. Main-looper idles after each step apply posted callbacks before the
 * assertions.
 */
package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import places.NearbySearchServer;
import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.currentlocation.CurrentLocationActivity;
import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.placearoundme.NearByPlaceActivity;
import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.R;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostGeocoder.class)
public class LocationScreensTest {
    /**
     * One fixed position is used for simulated locations, addresses and nearby-search extras, so
     * every assertion compares against the same numbers.
     */
    private static final double LAT = 28.6315;
    private static final double LNG = 77.2167;
    private Application app;
    private LocationManager locationManager;

    @Before
    public void grantLocation() {
        // The static shadow state would otherwise carry over from earlier tests.
        HostGeocoder.addresses = Collections.emptyList();
        HostGeocoder.failure = null;
        app = RuntimeEnvironment.getApplication();
        // Granted before any activity is built, so screens that check permission at start go
        // ahead.
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        HostGeocoder.runTasksOnAWorker();
    }

    @After
    public void resetExecutor() {
        ShadowPausedAsyncTask.reset();
    }

    private static Location location(String provider) {
        Location location = new Location(provider);
        location.setLatitude(LAT);
        location.setLongitude(LNG);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    private static void address(String line) {
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, line);
        address.setLatitude(LAT);
        address.setLongitude(LNG);
        // Every geocoder lookup, by position or by name, returns this single line at LAT, LNG.
        HostGeocoder.addresses = Collections.singletonList(address);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void currentLocationMarksThePositionAndTapShowsTheAddress() {
        address("Connaught Place, New Delhi");
        CurrentLocationActivity screen = Robolectric.buildActivity(CurrentLocationActivity.class).setup().get();
        // Idling after setup lets startup work posted to the main looper run before any location
        // is simulated.
        idle();
        // The location comes from NETWORK_PROVIDER, so a marker appears only if the screen listens
        // to that provider.
        shadowOf(locationManager).simulateLocation(location(LocationManager.NETWORK_PROVIDER));
        idle();
        GoogleMap map = screen.googleMap;
        Marker here = map.getMarkers().get(0);
        assertEquals("You are Here!", here.getTitle());
        assertEquals(LAT, here.getPosition().latitude, 1e-9);
        assertEquals(LNG, map.getCameraPosition().target.longitude, 1e-9);

        // A map tap geocodes the clicked point on the worker thread and shows the address line in
        // a dialog.
        map.click(new LatLng(LAT, LNG));
        idle();
        assertNotSame(Looper.getMainLooper().getThread(), HostGeocoder.lastThread);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("Connaught Place, New Delhi", ((TextView) popup.findViewById(R.id.address_text)).getText().toString());
        // The dialog's ok button must dismiss it.
        popup.findViewById(R.id.cancel_ok).performClick();
        assertFalse(popup.isShowing());

        HostGeocoder.failure = new IOException("no network");
        map.click(new LatLng(LAT + 1, LNG));
        idle();
        // When the lookup throws IOException no new dialog appears, so the latest dialog is still
        // the dismissed one.
        assertSame(popup, ShadowDialog.getLatestDialog());

        ActivityController<CurrentLocationActivity> left = Robolectric.buildActivity(CurrentLocationActivity.class).setup();
        idle();
        // A location update after destroy must leave this instance's map empty, which holds only
        // if teardown stopped the updates.
        left.pause().stop().destroy();
        shadowOf(locationManager).simulateLocation(location(LocationManager.NETWORK_PROVIDER));
        idle();
        assertTrue(left.get().googleMap.getMarkers().isEmpty());
    }

    @Test
    public void locationInfoShowsPositionAndAddressAndOpensPlacesNearIt() {
        // The last known GPS location is read at start, so no simulated update is needed.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location(LocationManager.GPS_PROVIDER));
        address("Janpath, New Delhi");
        CurrentAddressActivity info = Robolectric.buildActivity(CurrentAddressActivity.class).setup().get();
        // The position is shown as latitude, a comma and space, then longitude: "28.6315,
        // 77.2167".
        assertEquals(LAT + ", " + LNG, ((TextView) info.findViewById(R.id.tvPosition)).getText().toString());
        assertEquals("Janpath, New Delhi", ((TextView) info.findViewById(R.id.tvAddress)).getText().toString());

        info.findViewById(R.id.btnNearMe).performClick();
        Intent nearMe = shadowOf(info).getNextStartedActivity();
        assertEquals(LocationNearMe.class.getName(), nearMe.getComponent().getClassName());
        // The coordinates travel as strings in the form String.valueOf produces.
        assertEquals(String.valueOf(LAT), nearMe.getStringExtra("Latitude"));
        assertEquals(String.valueOf(LNG), nearMe.getStringExtra("Longitude"));
    }

    @Test
    public void locationInfoWithNoPositionOpensNothing() {
        // With no last known location, both the position view and the toast read "Location not
        // known yet", and the button starts nothing.
        CurrentAddressActivity info = Robolectric.buildActivity(CurrentAddressActivity.class).setup().get();
        assertEquals("Location not known yet", ((TextView) info.findViewById(R.id.tvPosition)).getText().toString());
        info.findViewById(R.id.btnNearMe).performClick();
        assertNull(shadowOf(info).getNextStartedActivity());
        assertEquals("Location not known yet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void placesNearMeMarksNearbyPlacesOfThePickedType() throws Exception {
        // Port 0 lets the server pick a free port; baseUrl returns the address it chose.
        NearbySearchServer server = new NearbySearchServer(0, Paths.get("stubs/places/places.json"));
        // The search reads its URL from this property, so it is set before the activity searches
        // and cleared in finally, even when an assertion fails.
        System.setProperty("places.nearbysearch.url", server.baseUrl());
        try {
            Intent intent = new Intent().putExtra("Latitude", String.valueOf(LAT)).putExtra("Longitude", String.valueOf(LNG));
            LocationNearMe nearMe = Robolectric.buildActivity(LocationNearMe.class, intent).setup().get();
            idle();
            // The spinner position is looked up by value in the place_type array, so the test does
            // not depend on the array's order.
            List<String> types = Arrays.asList(nearMe.getResources().getStringArray(R.array.place_type));
            ((Spinner) nearMe.findViewById(R.id.spr_place_type)).setSelection(types.indexOf("hospital"));
            nearMe.findViewById(R.id.btn_find).performClick();
            idle();
            idle();
            List<String> titles = new ArrayList<>();
            for (Marker marker : nearMe.map.getMarkers()) {
                titles.add(marker.getTitle());
            }
            // Sorting makes the comparison independent of the order in which markers were added.
            Collections.sort(titles);
            // Each marker title is the place name, " : ", then its vicinity.
            assertEquals(Arrays.asList(
                    "Lady Hardinge Medical College : Shaheed Bhagat Singh Marg, New Delhi",
                    "Ram Manohar Lohia Hospital : Baba Kharak Singh Marg, New Delhi"), titles);
        } finally {
            System.clearProperty("places.nearbysearch.url");
            server.stop();
        }
    }

    @Test
    public void placesNearMeOpensWithEveryProviderOffAndLeavesNoListener() {
        Intent intent = new Intent().putExtra("Latitude", String.valueOf(LAT)).putExtra("Longitude", String.valueOf(LNG));
        // With every provider disabled, building the screen must still succeed.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.PASSIVE_PROVIDER, false);
        Robolectric.buildActivity(LocationNearMe.class, intent).setup();

        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // With GPS enabled again, running the whole lifecycle to destroy must leave no location
        // listener registered.
        Robolectric.buildActivity(LocationNearMe.class, intent).setup().pause().stop().destroy();
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void categorySearchLeavesStoresAndTapSearchesTheMapApp() throws Exception {
        NearByPlaceActivity places = Robolectric.buildActivity(NearByPlaceActivity.class).setup().get();
        RecyclerView list = places.findViewById(R.id.rvPlaces);
        // Without a search term, all 75 categories are listed.
        assertEquals(75, list.getAdapter().getItemCount());
        ((EditText) places.findViewById(R.id.edtSearch)).setText("store");
        // The filter result arrives asynchronously, so the test polls up to 200 times at 10 ms
        // each (about 2 s), idling between polls until the count moves off 75.
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() == 75; i++) {
            Thread.sleep(10);
            idle();
        }
        // Twelve categories match "store".
        assertEquals(12, list.getAdapter().getItemCount());

        // The holder is created and bound by hand, so row 1 can be checked without a layout pass.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, 1);
        assertEquals("Book store", ((TextView) holder.itemView.findViewById(R.id.txtPlaceName)).getText().toString());
        holder.itemView.findViewById(R.id.llPlaceSelect).performClick();
        Intent search = shadowOf(places).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, search.getAction());
        // A tap opens a geo URI at 0,0 with the category as the query, percent-encoded: "Book
        // store" becomes Book%20store.
        assertEquals("geo:0,0?q=Book%20store", search.getDataString());
    }

    @Test
    public void parserFallsBackForMissingFieldsAndEmptyAnswers() throws Exception {
        PlacesResponseParser parser = new PlacesResponseParser();
        List<java.util.HashMap<String, String>> parsed = parser.parseResponse(new JSONObject(
                "{\"results\":[{\"geometry\":{\"location\":{\"lat\":1.5,\"lng\":2.5}}},{\"name\":\"No geometry\"}]}"));
        // A result with geometry but no name or vicinity gets "-NA-" for both, and its lat comes
        // back as the text "1.5".
        assertEquals(2, parsed.size());
        assertEquals("-NA-", parsed.get(0).get("place_name"));
        assertEquals("-NA-", parsed.get(0).get("vicinity"));
        assertEquals("1.5", parsed.get(0).get("lat"));
        // A result with no geometry still takes a slot as an empty map, so two results give a size
        // of 2.
        assertTrue(parsed.get(1).isEmpty());
        // An empty results array and a response with no results key both give an empty list.
        assertTrue(parser.parseResponse(new JSONObject("{\"results\":[],\"status\":\"ZERO_RESULTS\"}")).isEmpty());
        assertTrue(parser.parseResponse(new JSONObject("{\"status\":\"REQUEST_DENIED\"}")).isEmpty());
    }
}
