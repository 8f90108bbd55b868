/*
 * Waits for the map fragment's asynchronous callback before touching the map, so all marker and
 * camera work happens in onMapReady. There it reads the region extra, filters the fixed
 * StateLocations list, adds one titled marker per chosen entry and then moves the camera.
 */
package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.searchhistory;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.CityEntry;
import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.StateLocations;
import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.R;

/**
 * Marks the StateLocations points of the "region" extra: the entries whose trimmed name equals it
 * ignoring case, or every entry when none does (as for "INDIA"). The camera goes to the first one.
 */
public class MapActivity extends AppCompatActivity implements OnMapReadyCallback {
    /**
     * Public and null until onMapReady assigns it, which happens before any marker is added.
     */
    public GoogleMap googleMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold a SupportMapFragment with id map; getMapAsync later calls
        // onMapReady on this activity.
        setContentView(R.layout.activity_map);
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        // A missing extra gives null, and equalsIgnoreCase(null) is false, so the fallback below
        // then shows every entry.
        String region = getIntent().getStringExtra("region");
        ArrayList<CityEntry> states = new StateLocations().getStates();
        ArrayList<CityEntry> shown = new ArrayList<>();
        for (CityEntry entry : states) {
            // Only the stored name is trimmed. A stored " Kerala " matches the region "kerala",
            // but a region sent with surrounding spaces matches nothing.
            if (entry.getName().trim().equalsIgnoreCase(region)) {
                shown.add(entry);
            }
        }
        if (shown.isEmpty()) {
            // shown now refers to the StateLocations list itself, with no copy made; after this it
            // is only read.
            shown = states;
        }
        for (CityEntry entry : shown) {
            googleMap.addMarker(new MarkerOptions()
                    .position(new LatLng(entry.getLatitude(), entry.getLongitude()))
                    .title(entry.getName()));
        }
        // Centers on the first shown entry: the match when there is one, otherwise the first of
        // all entries.
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(shown.get(0).getLatitude(), shown.get(0).getLongitude())));
        // The camera jumps to the point first, and only the zoom to level 5 is animated.
        googleMap.animateCamera(CameraUpdateFactory.zoomTo(5.0f));
    }
}
