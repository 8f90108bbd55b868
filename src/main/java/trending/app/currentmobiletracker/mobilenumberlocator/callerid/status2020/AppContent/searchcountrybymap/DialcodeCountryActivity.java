/*
 * Offers country names from isdcodes.json as suggestions, and on search shows the matching entry's
 * name and dial code, then places a marker at the country's geocoded position. The map arrives
 * asynchronously through onMapReady, and the geocoding runs in an AsyncTask whose result is
 * applied on the main thread. Text results appear even when the map or Geocoder is unavailable;
 * only the marker step depends on them.
 */
package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.searchcountrybymap;

import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.List;

import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.searchcitymap.DataLoader;
import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.searchcitymap.IsdCode;
import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.R;

/**
 * Country counterpart of DialcodeCityActivity: looks a country up in isdcodes.json, shows its
 * dial code and marks the geocoded country on the map.
 */
public class DialcodeCountryActivity extends AppCompatActivity implements OnMapReadyCallback {
    public GoogleMap googleMap;
    /**
     * The single search marker on the map; each successful search removes the previous one before
     * adding its own.
     */
    public Marker marker;
    private AutoCompleteTextView countryInput;
    private TextView countryNameView;
    private TextView dialCodeView;
    private LinearLayout codesLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialcode_country);
        countryInput = (AutoCompleteTextView) findViewById(R.id.actext_country);
        countryNameView = (TextView) findViewById(R.id.tv_country_name);
        dialCodeView = (TextView) findViewById(R.id.tv_dial_code);
        codesLayout = (LinearLayout) findViewById(R.id.ll_codes);
        List<IsdCode> isdCodes = DataLoader.loadIsdCodes(this);
        // extractNames turns the loaded entries into the suggestion strings, and the threshold of
        // 1 below shows suggestions after the first typed character.
        countryInput.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, DataLoader.extractNames(this, isdCodes)));
        countryInput.setThreshold(1);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchCountry();
            }
        });
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.showaddress_map)).getMapAsync(this);
    }

    /**
     * Called once the map is ready; until then googleMap is null and searches skip the marker
     * step.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
    }

    public void searchCountry() {
        // Input is trimmed, so ' Spain ' and 'Spain' look up the same entry; whether case matters
        // is decided in DataLoader.findIsdCode.
        String name = countryInput.getText().toString().trim();
        if (name.length() == 0) {
            Toast.makeText(this, "Please Enter Country Name!", Toast.LENGTH_SHORT).show();
            return;
        }
        // findIsdCode matches the typed name against the same data; null means no entry and ends
        // the search with a message.
        final IsdCode country = DataLoader.findIsdCode(this, name);
        if (country == null) {
            Toast.makeText(this, "Country not Found!", Toast.LENGTH_SHORT).show();
            return;
        }
        countryNameView.setText(country.getName());
        dialCodeView.setText(country.getDialCode());
        codesLayout.setVisibility(View.VISIBLE);
        // Geocoder.isPresent is false when the device has no geocoding backend; then, as with a
        // map that is not ready, the search stops after the text results.
        if (!Geocoder.isPresent() || googleMap == null) {
            return;
        }
        // The lookup runs in the background; null stands for a failed one.
        new AsyncTask<Void, Void, List<Address>>() {
            @Override
            protected List<Address> doInBackground(Void... params) {
                try {
                    // Geocodes the country's stored name rather than the typed text, asking for
                    // one result.
                    return new Geocoder(DialcodeCountryActivity.this).getFromLocationName(country.getName(), 1);
                } catch (IOException e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(List<Address> addresses) {
                // null means the lookup threw; an empty list or an address without a latitude
                // leaves the map and the current marker untouched, with no message.
                if (addresses == null) {
                    Toast.makeText(DialcodeCountryActivity.this, "Map search failed", Toast.LENGTH_SHORT).show();
                } else if (!addresses.isEmpty() && addresses.get(0).hasLatitude()) {
                    LatLng position = new LatLng(addresses.get(0).getLatitude(), addresses.get(0).getLongitude());
                    if (marker != null) {
                        marker.remove();
                    }
                    // country is final, so this callback, which runs later on the main thread,
                    // still uses the country of the search that started it.
                    marker = googleMap.addMarker(new MarkerOptions().position(position).title(country.getName()));
                    // newLatLng moves only the centre and keeps the current zoom level.
                    googleMap.animateCamera(CameraUpdateFactory.newLatLng(position));
                }
            }
        }.execute();
    }
}
