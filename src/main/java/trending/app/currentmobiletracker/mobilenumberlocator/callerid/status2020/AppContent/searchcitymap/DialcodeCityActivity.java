/*
 * Lets the user pick a country, loads that country's cities into an autocomplete field, and on
 * search shows the chosen city's code and name and marks it on a map. Picking a country reloads
 * the shared cities and cityNames lists from "<country>.json", and searchCity looks the typed text
 * up in those same lists. A match starts a background task that forward-geocodes "city, country",
 * keeps the last returned coordinate, and reverse-geocodes it; onPostExecute then updates the
 * labels, marker and camera on the main thread. The map arrives later through onMapReady, which
 * also adds a clickable circle and builds the location client when fine location permission is
 * held. onDestroy disconnects that client.
 */
package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.searchcitymap;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.R;

public class DialcodeCityActivity extends AppCompatActivity implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {


    /**
     * Null until onMapReady runs; onPostExecute uses it, so a search expects the map to have
     * arrived.
     */
    public GoogleMap googleMap;
    AppCompatSpinner countrySpinner;
    Geocoder geocoder;
    TextView cityNameView;
    TextView cityCodeView;
    LinearLayout codesLayout;
    AutoCompleteTextView cityInput;
    public City selectedCity;
    /**
     * Hold the last found coordinate and keep earlier values, starting at 0, when a search returns
     * none.
     */
    double latitude, longitude;
    /**
     * Rebuilt by each search with every returned coordinate; the marker uses only selectedLatLng.
     */
    List<LatLng> latLngs;
    List<Address> addresses;
    GoogleApiClient apiClient;
    LocationRequest locationRequest;
    ImageView backButton;
    /**
     * Set from the last geocoded address that has coordinates, or null when a search finds none.
     */
    public LatLng selectedLatLng;
    public Marker marker;
    /**
     * Lets anonymous listeners and the AsyncTask reach this activity for toasts.
     */
    final Context context = this;
    private List<City> cities = new ArrayList<>();
    private List<String> cityNames = new ArrayList<>();
    /**
     * Spinner items; each name lowercased plus ".json" is the city asset, e.g. "Pakistan" loads
     * "pakistan.json".
     */
    private String[] countries = new String[]{"India", "Pakistan"};
    /**
     * Read from the spinner at each search and used in the geocoder query.
     */
    public String selectedCountry = "";

    private void applyExitAnimation() {
        // Called after super.onBackPressed() so the finishing activity leaves with these
        // animations.
        overridePendingTransition(R.anim.exit1, R.anim.exit2);
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // A fixed circle of 1000 metres, with a green stroke and a half-transparent red fill,
        // unrelated to the searched city.
        this.googleMap.addCircle(new CircleOptions()
                .center(new LatLng(37.4, -122.1))
                .radius(1000.0)
                .strokeWidth(10.0F)
                .strokeColor(Color.GREEN)
                .fillColor(Color.argb(128, 255, 0, 0))
                .clickable(true));

        // Invert the circle's colour on every click
        googleMap.setOnCircleClickListener(new GoogleMap.OnCircleClickListener() {
            @Override
            public void onCircleClick(Circle circle) {
                // XOR with 0xffffff flips only the RGB bits and keeps alpha: green 0xFF00FF00
                // becomes 0xFFFF00FF, and a second click restores it.
                circle.setStrokeColor(circle.getStrokeColor() ^ 0xffffff);
            }
        });
        this.googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // Below API 23, permissions are granted at install, so the client is built without a
        // check. On newer versions it is built only if permission is already held, since nothing
        // here requests it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                buildApiClient();
                this.googleMap.setMyLocationEnabled(false);
            }
        } else {
            buildApiClient();
            this.googleMap.setMyLocationEnabled(false);
        }
    }

    @Override
    public void onConnectionFailed(com.google.android.gms.common.ConnectionResult connectionResult) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Builds a balanced-power request with one-second normal and fastest intervals and stores
        // it in locationRequest.
        locationRequest = new LocationRequest();
        locationRequest.setInterval(1000L);
        locationRequest.setFastestInterval(1000L);
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        applyExitAnimation();
    }

    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.fragment_country_std);

        // The on-screen back button goes through onBackPressed, so it gets the same exit animation
        // as the system back key.
        backButton = findViewById(R.id.back);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialcodeCityActivity.this.onBackPressed();
            }

        });
        cityNameView = findViewById(R.id.tv_cityname);
        cityCodeView = findViewById(R.id.tv_city_code);
        codesLayout = findViewById(R.id.ll_codes);
        countrySpinner = findViewById(R.id.sp_country);
        cityInput = findViewById(R.id.actext_namaprov);

        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

 // getCurrentFocus() returns null when no view has focus; the catch swallows that failure so the
 // empty check and search still run.
 try { InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
 inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); }
 catch (Exception e) { } if ( cityInput.getText().toString().length() == 0) { Toast.makeText (context, "Please Enter City Name!", Toast.LENGTH_SHORT).show(); } else {
                    searchCity(); }
            }

        });

        // Setting the adapter and selection before loadCities() lets loadCities read a non-null
        // selected item.
        countrySpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, countries));
        countrySpinner.setSelection(0);
        loadCities();

        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reloads the city list for the newly chosen country, then recolours the spinner's
                // displayed item, which is its first child.
                loadCities();
                ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.white1));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Used in the background task for the reverse lookup; the forward lookup creates its own
        // Geocoder.
        geocoder = new Geocoder(this, Locale.getDefault());
        // Always null on a fresh create, so the map fragment is asked for the map, and onMapReady
        // follows asynchronously.
        if (googleMap == null) {
            ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.showaddress_map))
                    .getMapAsync(this);
        }
        new Geocoder(this, Locale.getDefault());
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onMapReady never built a client, for example when permission was missing.
        if (apiClient != null) {
            apiClient.disconnect();
        }
    }

    /**
     * connect() returns at once; onConnected or onConnectionFailed runs later on this activity.
     * onDestroy disconnects.
     */
    public synchronized void buildApiClient() {
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
        builder.addConnectionCallbacks(this);
        builder.addOnConnectionFailedListener(this);
        builder.addApi(LocationServices.API);
        apiClient = builder.build();
        apiClient.connect();
    }


    @SuppressLint("ResourceType")
    public void loadCities() {
        // Both lists are cleared first, so switching country replaces the suggestions instead of
        // adding to them; a missing or bad asset leaves them empty.
        cityNames.clear();
        cities.clear();
        // E.g. "India" becomes "india.json".
        cities.addAll(DataLoader.loadCityList(this,
                countrySpinner.getSelectedItem().toString().toLowerCase() + ".json"));
        cityNames.addAll(DataLoader.extractCityNames(this,
                cities));
        Log.d("BaseFragment", "onViewReady: " + cityNames);
        cityInput.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, cityNames));
        // Suggestions appear after the first typed character.
        cityInput.setThreshold(1);
    }

    public void searchCity() {
        // The raw text is matched case-insensitively but untrimmed against the currently loaded
        // country's cities.
        String cityName = cityInput.getText().toString();
        selectedCountry = countrySpinner.getSelectedItem().toString();
        selectedCity = DataLoader.findCity(cities,
                cityName);
        if (selectedCity != null) {
            Log.d("BaseFragment", "onClick: " + selectedCity.toString());
            // Without a geocoder backend, a found city produces no feedback at all.
            if (Geocoder.isPresent()) {
                // Both lookups run in the background; the map and the labels change afterwards.
                new AsyncTask<Void, Void, Boolean>() {
                    @Override
                    protected Boolean doInBackground(Void... params) {
                        try {
                            // The query is the city's name, a comma and the country, e.g.
                            // "Pune, India".
                            String location = selectedCity.getCityName() + ", " + selectedCountry;
                            Geocoder gc = new Geocoder(DialcodeCityActivity.this);
                            // Asks for at most 5 matches; an IOException here jumps to the outer
                            // catch and returns false.
                            addresses = gc.getFromLocationName(location, 5); // get the found Address Objects
                            latLngs = new ArrayList<>(addresses.size()); // A list to save the coordinates if they are available
                            // Reset so that a previous search's point is not marked when this one
                            // finds no coordinates.
                            selectedLatLng = null;
                            // Later qualifying addresses overwrite earlier ones, so if results 1
                            // and 3 have coordinates, result 3 is used.
                            for (Address a : addresses) {
                                if (a.hasLatitude() && a.hasLongitude()) {
                                    latitude = a.getLatitude();
                                    longitude = a.getLongitude();
                                    selectedLatLng = new LatLng(a.getLatitude(), a.getLongitude());
                                    latLngs.add(new LatLng(a.getLatitude(), a.getLongitude()));
                                }

                            }

                            List<Address> addresses = new ArrayList<>();
                            try {
                                // Reverse-geocodes the kept coordinate; its IOException is caught
                                // here so that it cannot fail the search.
                                addresses = geocoder.getFromLocation(latitude, longitude, 1);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            Address address = (addresses == null || addresses.isEmpty()) ? null : addresses.get(0);
                            StringBuilder addressBuilder = null;
                            if (address != null) {
                                addressBuilder = new StringBuilder();
                                for (int n = 0; n < address.getMaxAddressLineIndex(); n++) {
                                    addressBuilder.append(address.getAddressLine(n) + "\n");
                                }

                            }
                            // True whenever the forward lookup did not throw, even when it
                            // returned no addresses.
                            return true;
                        } catch (IOException e) {
                            return false;
                        }
                    }

                    @Override
                    protected void onPostExecute(Boolean found) {
                        // An IOException from the forward lookup shows a message and leaves the
                        // code, name and map unchanged.
                        if (!found) {
                            Toast.makeText(context, "Map search failed", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        googleMap.setMyLocationEnabled(false);
                        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                        googleMap.getUiSettings().setMyLocationButtonEnabled(false);


                        // Removes the previous search's marker so at most one marker is shown.
                        if (marker != null) {
                            marker.remove();
                        }

                        // The code and name appear only after the forward lookup succeeds.
                        cityCodeView.setText(selectedCity.getCode());
                        cityNameView.setText(selectedCity.getCityName());
                        codesLayout.setVisibility(View.VISIBLE);

                        // With no address that has coordinates there is no point to mark.
                        if (selectedLatLng == null) {
                            return;
                        }

                        // A magenta default pin titled "Marker" at the kept coordinate.
                        marker = googleMap.addMarker(new MarkerOptions()
                                .position(selectedLatLng)
                                .title("Marker")
                                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_MAGENTA)));

                        // Street-level zoom 15.5, rotated to a 300-degree bearing and tilted 50
                        // degrees.
                        CameraPosition.Builder builder = new CameraPosition.Builder();
                        builder.target(selectedLatLng);
                        builder.zoom(15.5f);
                        builder.bearing(300.0F);
                        builder.tilt(50.0F);
                        CameraPosition cameraPosition = builder.build();

                        // The null callback means nothing runs when the animation ends or is
                        // cancelled.
                        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), null);
                    }
                }.execute();
            }
        } else {
            // Shown when the typed name is not in the loaded country's list.
            Toast.makeText(this, "City not Found!", Toast.LENGTH_SHORT).show();
        }

    }


}
