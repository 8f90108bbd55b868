/*
 * Shows one saved number together with the carrier and state found for it.
 * BaseHistoryActivity.onCreate inflates the layout, loads two banner ads and binds views before
 * this class's onCreate reads the "original" extra, displays it and calls showLocation.
 * showLocation trims the number to ten digits and finds a matching prefix record in the data5.txt
 * or data4.txt asset. It hands the text after that record to CarrierLookup, whose provider and
 * state fill the views. The back icon and the current-location button are both routed through
 * onClick.
 */
package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.searchhistory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.CarrierLookup;
import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.R;

public class TrackerHistoryDetails extends BaseHistoryActivity implements View.OnClickListener {

    TextView numberView;
    TextView providerView;
    TextView stateView;
    LinearLayout currentLocationButton;
    String originalNumber;

    /**
     * Returns the asset's lines joined with '\n' and no trailing newline, e.g. lines "a" and "b"
     * give "a\nb"; returns null if opening or reading fails, and the reader is closed in every
     * case.
     */
    private String readAsset(Context context, String fileName) {
        BufferedReader bufferedReader = null;
        try {
            boolean firstLine = true;
            StringBuilder sb = new StringBuilder();
            bufferedReader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName)));
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                if (firstLine) {
                    firstLine = false;
                } else {
                    sb.append('\n');
                }
                sb.append(line);
            }
            return sb.toString();
        } catch (IOException e) {
            return null;
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }


    private void loadBannerAd(FrameLayout frameLayout) {
        AdView adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.adaptive_banner));
        frameLayout.addView(adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest adRequest = builder.build();
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(outMetrics);
        // The screen width is converted to dp for the adaptive size, e.g. 1080 px at density 3.0
        // gives 360 dp.
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (outMetrics.widthPixels / outMetrics.density)));
        adView.loadAd(adRequest);
    }

    private void showLocation(String number, TrackerHistoryDetails activity, TextView stateText, TextView providerText) {
        // Keep only the last ten digits of numbers that carry a prefix
        if (number.length() == 11) {
            // Examples: "09876543210" (11) drops one character, "919876543210" (12) drops two,
            // "+919876543210" (13) drops three, each leaving "9876543210"; after one cut the later
            // length checks no longer match.
            number = number.substring(1, 11);
        }
        if (number.length() == 12) {
            number = number.substring(2, 12);
        }
        if (number.length() == 13) {
            number = number.substring(3, 13);
        }
        CarrierLookup carrierLookup = new CarrierLookup();
        // A number of five characters or fewer has no five-digit prefix to look up, so only a
        // toast is shown and the views stay unchanged.
        if (number == null || number.length() <= 5) {
            Toast.makeText(this, "Unknown Location", Toast.LENGTH_SHORT).show();
            return;
        }
        String prefix5 = number.substring(0, 5);
        String prefix4 = number.substring(0, 4);
        String data5 = readAsset(activity, "data5.txt");
        String data4 = readAsset(activity, "data4.txt");
        // The five-digit table is tried first; the four-digit table is consulted only when the
        // five-digit prefix is absent.
        int indexOf = data5.indexOf(prefix5);
        String entry;
        if (indexOf == -1) {
            int indexOf4 = data4.indexOf(prefix4);
            // The entry starts after the matched prefix plus one more character (4+1 here, 5+1
            // below) and ends 100 characters after the match start, so the file must extend that
            // far.
            entry = data4.substring(indexOf4 + 5, indexOf4 + 100);
        } else {
            entry = data5.substring(indexOf + 6, indexOf + 100);
        }
        String provider = carrierLookup.lookup(entry).provider;
        // state is read from the lookup object after lookup() has run, so this line must follow
        // that call.
        String state = carrierLookup.state;
        // Results shorter than two characters are ignored, and the views keep their previous text.
        if (provider.length() >= 2 && state.length() >= 2) {
            stateText.setText(state);
            providerText.setText(provider);
        }
    }

    private void applyExitAnimation() {
        overridePendingTransition(R.anim.exit1, R.anim.exit2);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        applyExitAnimation();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;

            case R.id.ivCurrentLocation:
                // Opens the map with a fixed region value, whatever number is shown.
                Intent intent = new Intent(TrackerHistoryDetails.this, MapActivity.class);
                intent.putExtra("region", "INDIA");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntent().getStringExtra("number");
        originalNumber = getIntent().getStringExtra("original");
        // numberView is already bound here because super.onCreate ran bindViews.
        numberView.setText(originalNumber);
        showLocation(originalNumber, this, stateView, providerView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.tracker_track_details;
    }

    @Override
    public void bindViews() {

        FrameLayout adview_container_adbanner = (FrameLayout) findViewById(R.id.adview_container_adbanner);
        FrameLayout adview_container_adbanner2 = (FrameLayout) findViewById(R.id.adview_container_adbanner2);
        loadBannerAd(adview_container_adbanner);
        loadBannerAd(adview_container_adbanner2);

        ImageView iv_back = (ImageView) findViewById(R.id.ivBack);
        // Back is registered here, while the current-location button is registered in
        // setListeners; both route to onClick.
        iv_back.setOnClickListener(this);
        numberView = (TextView) findViewById(R.id.txtNumber);
        stateView = (TextView) findViewById(R.id.txtState);
        providerView = (TextView) findViewById(R.id.txtProvider);
        currentLocationButton = (LinearLayout) findViewById(R.id.ivCurrentLocation);
    }

    @Override
    public void setListeners() {
        currentLocationButton.setOnClickListener(this);
    }
}
