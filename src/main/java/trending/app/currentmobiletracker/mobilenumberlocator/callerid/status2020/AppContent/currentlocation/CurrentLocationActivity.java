/*
 * Shows a map of the user's current position and the address of tapped points. onCreate asks for
 * fine location permission under request code 99 and checks Play services. Once the map reaches
 * onMapReady, it draws a clickable circle, installs a tap listener and, if permission allows,
 * builds a GoogleApiClient. That client's connection leads to onConnected, which requests updates,
 * and onLocationChanged marks the fix, moves the camera there and stops updates. A tap
 * reverse-geocodes the point on a background AsyncTask and shows the first address line in a
 * dialog; googleMap, googleApiClient and both markers are shared by these callbacks.
 */
package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.currentlocation;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.R;

public class CurrentLocationActivity extends AppCompatActivity implements
        OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener {

    ImageView backButton;
    Geocoder geocoder;
    /**
     * Last result written by the background reverse-geocoding task; null when that lookup threw.
     */
    List<Address> addresses;
    final Context context = this;
    GoogleApiClient googleApiClient;
    LocationRequest locationRequest;
    public GoogleMap googleMap;
    /**
     * Marker placed by the tap handler in enableMyLocation, replaced on each tap there.
     */
    public Marker currentMarker;
    /**
     * Marker for the latest location fix; the previous one is removed before a new one is added.
     */
    Marker locationMarker;
    public LatLng lastLatLng;
    /**
     * Used only by the background task set up in onMapReady, while geocoder serves the tap handler
     * in enableMyLocation, which does its lookup on the main thread.
     */
    Geocoder reverseGeocoder;

    /**
     * Returns true only when Play services report SUCCESS; otherwise it shows a dialog if the user
     * can resolve the error and returns false, which makes onCreate finish the activity.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this);
        if (result == ConnectionResult.SUCCESS) {
            return true;
        } else {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(this, result, 0).show();
            }
            return false;
        }
    }

    /**
     * Requires googleMap to be set. With fine or coarse permission it turns on the my-location
     * layer but hides its button, and installs a tap handler that toasts the tapped point's
     * address lines and moves the magenta marker there.
     */
    private void enableMyLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(true);
            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            googleMap.getUiSettings().setMyLocationButtonEnabled(false);
            // The map holds one click listener at a time, so whichever setOnMapClickListener call
            // ran last decides what a tap does.
            googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {

                @SuppressLint("WrongConstant")
                @Override
                public void onMapClick(LatLng latLng) {
                    lastLatLng = latLng;

                    List<Address> addresses = new ArrayList<>();


                    try {
                        addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    Address address = (addresses != null && !addresses.isEmpty()) ? addresses.get(0) : null;

                    if (address != null) {

                        StringBuilder result = new StringBuilder();
                        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                            result.append(address.getAddressLine(i) + "\n");
                        }

                        Toast.makeText(CurrentLocationActivity.this, result.toString(), Toast.LENGTH_LONG).show();
                    }

                    if (currentMarker != null) {
                        currentMarker.remove();
                    }

                    // below indicates marker with user select position
                    currentMarker = googleMap.addMarker(new MarkerOptions()
                            .position(latLng)
                            .title("Marker")
                            .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_MAGENTA)));

                }
            });

        }
    }

    /**
     * getMapAsync delivers the map later through onMapReady, which is where googleMap gets
     * assigned.
     */
    private void setUpMapIfNeeded() {
        if (googleMap == null) {
            ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.showaddress_map)).getMapAsync(this);
            if (googleMap != null) {
                enableMyLocation();
            }
        }
    }

    /**
     * Returns true only when fine location is already granted; otherwise both branches request it
     * with code 99, answered in onRequestPermissionsResult, and return false.
     */
    public boolean checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        else {
            // show permission dialog or proceed
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {

                ActivityCompat.requestPermissions(this,
                        new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                        99);
                return false;
            }
            else {
                ActivityCompat.requestPermissions(this,
                        new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                        99);
                return false;
            }

        }
    }

    @Override
    public void onMapReady(GoogleMap map){
            googleMap = map;
            // XOR with 0xffffff flips the red, green and blue bytes and keeps alpha: Color.GREEN
            // 0xFF00FF00 becomes 0xFFFF00FF, and a second click restores it.
            googleMap.setOnCircleClickListener(new GoogleMap.OnCircleClickListener() {
                @Override
                public void onCircleClick(com.google.android.gms.maps.model.Circle circle) {
                    // Invert the clicked shape's colour
                    circle.setStrokeColor(circle.getStrokeColor() ^ 0xffffff);
                }
            });

        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // The circle radius is in metres, and the fill is red at alpha 128 of 255, about half
        // transparent.
        googleMap.addCircle(new CircleOptions()
                .center(new LatLng(37.4, -122.1))
                .radius(1000)
                .strokeWidth(10)
                .strokeColor(Color.GREEN)
                .fillColor((Color.argb(128, 255, 0, 0))).clickable(true));
        // Below API level M, location permission is granted at install, so the client is built
        // without a check. From M on, it is built here only when fine location is already granted;
        // otherwise onRequestPermissionsResult builds it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            buildGoogleApiClient();
            googleMap.setMyLocationEnabled(true);

        }
        else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                buildGoogleApiClient();
                googleMap.setMyLocationEnabled(true);
            }
        }

        // The lookup runs in the background and writes its result, null when it fails, into the
        // addresses field. Taps with no address result show nothing.
        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {

            @Override
            public void onMapClick(final LatLng latLng) {
                // getFromLocation can block on network I/O, so it runs in doInBackground;
                // onPostExecute runs on the main thread, where the dialog can be built.
                new AsyncTask<Void, Void, List<Address>>() {
                    @Override
                    protected List<Address> doInBackground(Void... params) {
                        try {
                            return reverseGeocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
                        } catch (IOException e) {
                            e.printStackTrace();
                            return null;
                        }
                    }

                    @Override
                    protected void onPostExecute(List<Address> found) {
                        addresses = found;
                        if (addresses == null || addresses.isEmpty()) {
                            return;
                        }

                        // Only the first address line of the single requested result is shown.
                        String str = addresses.get(0).getAddressLine(0);


                        final Dialog dialog = new Dialog(context);
                        dialog.setContentView(R.layout.gpstrackermobilenumberlocation_dodleapps_showaddress_popup);


                        Button cancel_dialog = (Button) dialog.findViewById(R.id.cancel_ok);

                        TextView address_text = (TextView) dialog.findViewById(R.id.address_text);
                        address_text.setText(str);

                        cancel_dialog.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });

                        dialog.show();
                        // The dialog closes on its OK button or on a touch outside it.
                        dialog.setCanceledOnTouchOutside(true);
                    }
                }.execute();
            }
        });
    }

    @Override
    public void onLocationChanged(Location location) {
        // Removing the old marker first keeps a single location marker on the map.
        if (locationMarker != null) {
            locationMarker.remove();
        }

        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());

        locationMarker = googleMap.addMarker(new MarkerOptions()
                .position(latLng)
                .title("You are Here!")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)));
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        // The camera jumps to the fix, then the zoom animates to level 11.
        googleMap.animateCamera(CameraUpdateFactory.zoomTo(11.0f));

        Toast.makeText(this, "Your Current Location", Toast.LENGTH_LONG).show();

        // Removing updates here stops further fixes after this one for the current request.
        if (googleApiClient != null) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // Only code 99, the code used by checkLocationPermission, is handled; any other code does
        // nothing.
        switch (requestCode)
        {
            case 99: {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED)
                {


                    if (ContextCompat
                            .checkSelfPermission(this,
                                    Manifest.permission
                                            .ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {



                        // The null check keeps a client already built in onMapReady from being
                        // replaced by a second connection.
                        if (googleApiClient == null) {
                            buildGoogleApiClient();
                        }
                        googleMap.setMyLocationEnabled(true);
                    }


                }
                else {

                    Toast
                            .makeText(this, "permission denied",
                                    Toast.LENGTH_LONG)
                            .show();
                }
                return;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_currentlocation);

        geocoder = new Geocoder(this, Locale.getDefault());


        setUpMapIfNeeded();
        reverseGeocoder = new Geocoder(this, Locale.getDefault());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkLocationPermission();
        }

        // finish does not return from onCreate, so the back button below is still wired before the
        // activity closes.
        if (!checkPlayServices()) {
            this.finish();

        }
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client exists only if buildGoogleApiClient ran.
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Interval and fastest interval are both 1000 ms at balanced power priority. Updates are
        // requested only when fine location is granted; coarse alone does not start them.
        locationRequest = new LocationRequest();
        locationRequest.setInterval(1000);
        locationRequest.setFastestInterval(1000);
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

        // need to check permission
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
        }
    }

    /**
     * Both connection callbacks are empty, so a suspended or failed connection leaves the map
     * without fixes and shows the user nothing.
     */
    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult){

    }


    /**
     * Registers this activity for connection callbacks, adds the location API and connects at
     * once. onConnected then requests updates; onDestroy disconnects.
     */
    public synchronized void buildGoogleApiClient() {


        GoogleApiClient.Builder googleApiClientBuilder = new GoogleApiClient.Builder(this);
        googleApiClientBuilder.addConnectionCallbacks(this);
        googleApiClientBuilder.addOnConnectionFailedListener(this);
        googleApiClientBuilder.addApi(LocationServices.API);
        googleApiClient = googleApiClientBuilder.build();
        // connect returns at once; onConnected or onConnectionFailed is called later.
        googleApiClient.connect();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home item is consumed without navigating; every other item returns false so default
        // handling applies.
        if (id == android.R.id.home) {
            return true;
        }
        return false;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
