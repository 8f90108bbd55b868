/*
 * Finds the device's most recent cached position and shows it as coordinates and, through
 * Geocoder, as a first address line, then offers a button that passes the position to
 * LocationNearMe. The static lastKnownLocation is also called from other screens, e.g.
 * NearByPlaceActivity. The position is read once in onCreate and kept in a field, so the button
 * sends the value shown rather than a newer fix.
 */
package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.R;

/**
 * Location info: the device's last known position and its address. The button opens
 * LocationNearMe around that position.
 */
public class CurrentAddressActivity extends AppCompatActivity {
    private Location location;

    /** The newest last known location of the enabled providers, or null when none has one. */
    @SuppressLint("MissingPermission")
    public static Location lastKnownLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        // getProviders(true) lists only enabled providers; a provider with no cached fix returns
        // null and is skipped.
        for (String provider : manager.getProviders(true)) {
            Location candidate = manager.getLastKnownLocation(provider);
            // Keeps the fix with the larger timestamp: a GPS fix at time 1000 and a network fix at
            // 1500 gives the network fix, even if the GPS fix is more precise.
            if (candidate != null && (best == null || candidate.getTime() > best.getTime())) {
                best = candidate;
            }
        }
        return best;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_address);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView positionView = (TextView) findViewById(R.id.tvPosition);
        TextView addressView = (TextView) findViewById(R.id.tvAddress);
        location = lastKnownLocation(this);
        if (location == null) {
            positionView.setText("Location not known yet");
        } else {
            positionView.setText(location.getLatitude() + ", " + location.getLongitude());
            try {
                // Asks for at most one address; the result can be null or empty, and then the
                // address view keeps its layout text.
                List<Address> addresses = new Geocoder(this, Locale.getDefault()).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    addressView.setText(addresses.get(0).getAddressLine(0));
                }
            } catch (IOException e) {
                // An IOException here means the geocoding lookup failed, e.g. with no network; the
                // coordinates stay on screen.
                addressView.setText("Address not available");
            }
        }
        findViewById(R.id.btnNearMe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (location == null) {
                    Toast.makeText(CurrentAddressActivity.this, "Location not known yet", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(CurrentAddressActivity.this, LocationNearMe.class);
                // Both coordinates travel as strings under the keys 'Latitude' and 'Longitude', so
                // the receiving screen has to read them with getStringExtra and parse them.
                intent.putExtra("Latitude", String.valueOf(location.getLatitude()));
                intent.putExtra("Longitude", String.valueOf(location.getLongitude()));
                startActivity(intent);
            }
        });
    }
}
