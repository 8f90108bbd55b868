/*
 * Builds the category list from two parallel string-array resources, lets PlaceAdapter filter it
 * as the user types, and receives taps through OnPlaceClickListener. Each tap reads the position
 * again through CurrentAddressActivity.lastKnownLocation and hands a geo URI to whatever app
 * handles ACTION_VIEW.
 */
package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.placearoundme;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.CurrentAddressActivity;
import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.R;

/**
 * Place categories with a name search. A tap opens the map app's search for that category around
 * the device's last known position (geo:0,0 lets the map app use its own when none is known).
 */
public class NearByPlaceActivity extends AppCompatActivity implements PlaceAdapter.OnPlaceClickListener {
    private PlaceAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_by_place);
        // types and names must stay index-aligned, and types needs at least as many entries as
        // names, since the loop runs over names and reads types[i].
        String[] types = getResources().getStringArray(R.array.place_type);
        String[] names = getResources().getStringArray(R.array.place_type_name);
        ArrayList<PlaceItem> places = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            // The id is the array index, so it stays tied to the resource order even after
            // filtering changes which row shows which item.
            places.add(new PlaceItem(i, names[i], types[i]));
        }
        adapter = new PlaceAdapter(this, places);
        adapter.setOnPlaceClickListener(this);
        RecyclerView placeList = (RecyclerView) findViewById(R.id.rvPlaces);
        placeList.setLayoutManager(new LinearLayoutManager(this));
        placeList.setAdapter(adapter);
        ((EditText) findViewById(R.id.edtSearch)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering runs on each keystroke, with the whole current text as the query.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onPlaceClick(int position, String name) {
        // Read on each tap rather than once, so a newer cached fix is used without reopening the
        // screen.
        Location location = CurrentAddressActivity.lastKnownLocation(this);
        String around = location == null ? "0,0" : location.getLatitude() + "," + location.getLongitude();
        // With a fix at 12.5, 77.6 and the name 'Bus station', the URI is
        // geo:12.5,77.6?q=Bus%20station.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + around + "?q=" + Uri.encode(name))));
    }
}
