/*
 * Shows a map and a place-type spinner and searches for nearby places of the chosen type around
 * coordinates passed in the intent. A tap on the find button builds a nearby-search URL and starts
 * DownloadTask, which fetches the response text off the main thread. DownloadTask passes the text
 * to ParserTask, which turns it into place maps with PlacesResponseParser and puts one marker per
 * place on the map. Device location updates are handled separately and only move and zoom the
 * camera. The map arrives asynchronously through getMapAsync, so code that touches map can run
 * before it is set.
 */
package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.R;

public class LocationNearMe extends FragmentActivity implements LocationListener {
    GoogleMap map;
    SupportMapFragment mapFragment;
    Spinner placeTypeSpinner;
    /**
     * Parallel with placeTypeNames: the spinner shows the names, and the same index picks the
     * query value from placeTypes.
     */
    String[] placeTypes = null;
    String[] placeTypeNames = null;
    /**
     * Device fix from onLocationChanged, used only to move the camera; the search itself uses
     * latitude and longitude.
     */
    double currentLatitude = 0.0d;
    double currentLongitude = 0.0d;
    /**
     * Search centre, parsed from the intent extras in onCreate.
     */
    private double latitude;
    private double longitude;

    /**
     * Fetches the search response off the main thread and hands the raw text to a ParserTask.
     */
    private class DownloadTask extends AsyncTask<String, Integer, String> {
        /**
         * Stays null if downloadUrl throws, so ParserTask can receive null.
         */
        String result = null;

        @Override
        protected String doInBackground(String... url) {
            try {
                this.result = LocationNearMe.this.downloadUrl(url[0]);
                Log.d("LocationNearMe", "Background Task data" + this.result);
            } catch (Exception e) {
                Log.d("LocationNearMe", "Background Task" + e.toString());
            }
            return this.result;
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread and chains the second task, so the parsing also happens off
            // the main thread.
            ParserTask parserTask = new ParserTask();
            Log.d("LocationNearMe", "Background Task result" + result);
            parserTask.execute(result);
        }
    }

    private class ParserTask extends AsyncTask<String, Integer, List<HashMap<String, String>>> {
        JSONObject json;

        @Override
        protected List<HashMap<String, String>> doInBackground(String... jsonData) {
            PlacesResponseParser placeJsonParser = new PlacesResponseParser();
            try {
                // Empty text from a failed download, or null, makes this throw, and the outer
                // catch then returns null.
                this.json = new JSONObject(jsonData[0]);
                List<HashMap<String, String>> places = placeJsonParser.parseResponse(this.json);
                try {
                    Log.d("LocationNearMe", "Background Task places" + places);
                    return places;
                } catch (Exception e) {
                    Log.d("LocationNearMe", "Exception" + e.toString());
                    return places;
                }
            } catch (Exception e2) {
                Log.d("LocationNearMe", "Exception" + e2.toString());
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<HashMap<String, String>> list) {
            // Old markers are cleared before the null check, so a failed search also leaves the
            // map empty.
            LocationNearMe.this.map.clear();
            // Parsing failed, nothing to show
            if (list == null) {
                return;
            }
            for (int i = 0; i < list.size(); i++) {
                MarkerOptions markerOptions = new MarkerOptions();
                HashMap<String, String> hmPlace = list.get(i);
                Log.d("LocationNearMe", "Background Task hmPlace" + hmPlace);
                String name = hmPlace.get("place_name");
                String vicinity = hmPlace.get("vicinity");
                // Each place map must hold parsable "lat" and "lng" entries; a place named "Cafe"
                // with vicinity "Main St" gets the title "Cafe : Main St".
                markerOptions.position(new LatLng(Double.parseDouble(hmPlace.get("lat")), Double.parseDouble(hmPlace.get("lng"))));
                markerOptions.title(name + " : " + vicinity);
                LocationNearMe.this.map.addMarker(markerOptions);
            }
        }
    }

    /**
     * Reads the whole response line by line into one string, dropping the line breaks. Connection
     * and read errors are logged and produce an empty string; only an IOException from closing the
     * stream reaches the caller.
     */
    private String downloadUrl(String strUrl) throws IOException {
        InputStream iStream=null;
        HttpURLConnection urlConnection=null;
        String data = "";
        try {

            URL url = new URL(strUrl);
            /** Creating an http connection to communicate with url */
            urlConnection = (HttpURLConnection) url.openConnection();
            Log.d("LocationNearMe", "Background Task urlConnection" + urlConnection);
            /** Connecting to url */
            urlConnection.connect();

            /** Reading data from url */
            iStream = urlConnection.getInputStream();

            Log.d("LocationNearMe", "Background Task iStream "+iStream);
            BufferedReader br = new BufferedReader(new InputStreamReader(iStream));
            StringBuffer sb  = new StringBuffer();
            String line = "";
            while( ( line = br.readLine())  != null){
                sb.append(line);
            }
            data = sb.toString();
        } catch (Exception e){
            Log.d("LocationNearMe", "Exception while downloading url"+e.toString());
        }
        finally {
            // The stream and the connection are released whether or not the read succeeded.
            if (iStream != null) {
                iStream.close();
            }

            if(urlConnection != null){
                urlConnection.disconnect();
            }
        }

        return data;
    }

    @Override
    @SuppressLint("MissingPermission")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.location_around_me);

        Intent i=getIntent();
        String latitudeText=i.getStringExtra("Latitude");
        String longitudeText=i.getStringExtra("Longitude");
        // Both extras must be present and hold decimal text, since parseDouble throws on null or
        // malformed input.
        latitude=Double.parseDouble(latitudeText);
        longitude=Double.parseDouble(longitudeText);

        Toast.makeText(getApplicationContext(), "lat and Long " + latitude + "   " + longitude, Toast.LENGTH_LONG).show();
        this.placeTypes = getResources().getStringArray(R.array.place_type);
        this.placeTypeNames = getResources().getStringArray(R.array.place_type_name);
        ArrayAdapter<String> placeTypeAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, this.placeTypeNames);
        this.placeTypeSpinner = (Spinner) findViewById(R.id.spr_place_type);
        this.placeTypeSpinner.setAdapter(placeTypeAdapter);
        Button btnFind = (Button) findViewById(R.id.btn_find);
        // Checks Play services before any map setup, because the map fragment depends on them.
        int resp = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getBaseContext());
        // Any other result shows an error dialog with request code 10. The rest of setup is then
        // skipped, including the find button listener.
        if (resp != ConnectionResult.SUCCESS) {
            GoogleApiAvailability.getInstance().getErrorDialog(this, resp, 10).show();
            return;
        }
        // mapFragment is null on every new instance, so this looks up the fragment declared in the
        // layout and requests the map.
        if (this.mapFragment == null) {
            this.mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            this.mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    LocationNearMe.this.map = googleMap;
                }
            });
        }
        // Turns on the my-location layer only if the map callback has already run by this point.
        if (this.map != null) {
            this.map.setMyLocationEnabled(true);
        }
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Without either location permission, no location is read, no updates are requested and
        // the find button gets no listener.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // The last known fix, if any, positions the camera before the first update arrives.
            // With every provider off there is no provider, and only the find button is wired.
            String provider = locationManager.getBestProvider(new Criteria(), true);
            if (provider != null) {
                Location currentLocation = locationManager.getLastKnownLocation(provider);
                if (currentLocation != null) {
                    onLocationChanged(currentLocation);
                }
                // Asks for updates from that provider at intervals of about 20000 ms, with a
                // minimum distance of 0 so that small moves are not filtered out.
                locationManager.requestLocationUpdates(provider, 20000L, 0.0f, this);
            }
            btnFind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index of the shown name picks the matching query value; for example,
                    // spinner item 2 sends placeTypes[2] as the types parameter.
                    int selectedPosition = LocationNearMe.this.placeTypeSpinner.getSelectedItemPosition();
                    String type = LocationNearMe.this.placeTypes[selectedPosition];
                    // The base URL can be overridden through the places.nearbysearch.url system
                    // property. The query then adds location as latitude,longitude from the
                    // intent, a radius of 5000, the selected type, sensor and key.
                    StringBuilder sb = new StringBuilder(System.getProperty("places.nearbysearch.url", "https://maps.googleapis.com/maps/api/place/nearbysearch/json?"));
                    Log.d("LocationNearMe", " Latitude : " + LocationNearMe.this.latitude+"mLongitude : " + LocationNearMe.this.longitude);
                    sb.append("location=" + LocationNearMe.this.latitude + "," + LocationNearMe.this.longitude);
                    sb.append("&radius=5000");
                    sb.append("&types=" + type);
                    sb.append("&sensor=true");
                    sb.append("&key=YOUR_API_KEY");
                    DownloadTask downloadTask = new DownloadTask();
                    Log.d("LocationNearMe", " string to request : " + sb.toString());
                    // Work continues in DownloadTask and then ParserTask, which replaces the
                    // markers on the map.
                    downloadTask.execute(sb.toString());
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public void onLocationChanged(Location location) {
        this.currentLatitude = location.getLatitude();
        this.currentLongitude = location.getLongitude();
        // The map is delivered asynchronously and may not be ready yet
        if (this.map == null) {
            return;
        }
        // Centres the camera on the new fix, then animates the zoom to level 12.
        this.map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(this.currentLatitude, this.currentLongitude)));
        this.map.animateCamera(CameraUpdateFactory.zoomTo(12.0f));
    }

    /**
     * Provider and status changes are not acted on; only onLocationChanged does anything.
     */
    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
