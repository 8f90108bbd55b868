/*
 * Lists the USSD codes of the operator chosen on the previous screen. onCreate loads two banner
 * ads, reads the all_ussd_codes.json asset and selects the array keyed by the operator matching
 * UssdcodeActivity.selectedOperator. It turns each element's name and code into a UssdCode and
 * hands the list to CodeListAdapter. The static field, not an intent extra, carries the choice,
 * and it is read once here when the activity is created.
 */
package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.ussdcode;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.R;

public class UssdInformation extends AppCompatActivity {
    public ListView listView;
    public CodeListAdapter adapter;
    /**
     * Filled once in onCreate and shared with the adapter, which reads it directly.
     */
    ArrayList<UssdCode> codes = new ArrayList<>();

    private ImageView backButton;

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
        // Banner width in dp is the screen width in pixels divided by density, used to size the
        // anchored adaptive banner.
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (outMetrics.widthPixels / outMetrics.density)));
        adView.loadAd(adRequest);
    }

    private void applyExitAnimation() {
        overridePendingTransition(R.anim.exit1, R.anim.exit2);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the exit animation to the finish transition triggered by back.
        applyExitAnimation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ussd_information);
        FrameLayout adview_container_adbanner = (FrameLayout) findViewById(R.id.adview_container_adbanner);
        FrameLayout adview_container_adbanner2 = (FrameLayout) findViewById(R.id.adview_container_adbanner2);
        loadBannerAd(adview_container_adbanner);
        loadBannerAd(adview_container_adbanner2);

        backButton = (ImageView) findViewById(R.id.back);
        // The back icon calls finish directly, so unlike the system back button it skips the exit
        // animation from onBackPressed.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView = (ListView) findViewById(R.id.ll_view);
        ArrayList<String> codeNames = new ArrayList<>();
        ArrayList<String> codeNumbers = new ArrayList<>();

        JSONArray jsonArray = null;
        int i = 0;
        try {
            String jsonData = readCodesJson();
            JSONObject codesByOperator = new JSONObject(jsonData);

            // The selected grid position picks the operator's entry in the JSON file
            String selected = "";
            // Values "0" to "7" follow the order of the operator grid, e.g. "3" selects the
            // "Vodafone" array; the JSON key used here is "BSNL" while the grid label reads
            // "Bsnl".
            if (UssdcodeActivity.selectedOperator.equals("0")) {
                selected = "Airtel";
                jsonArray = codesByOperator.getJSONArray(selected);
            } else if (UssdcodeActivity.selectedOperator.equals("1")) {
                selected = "Aircel";
                jsonArray = codesByOperator.getJSONArray(selected);
            } else if (UssdcodeActivity.selectedOperator.equals("2")) {
                selected = "Idea";
                jsonArray = codesByOperator.getJSONArray(selected);
            } else if (UssdcodeActivity.selectedOperator.equals("3")) {
                selected = "Vodafone";
                jsonArray = codesByOperator.getJSONArray(selected);
            } else if (UssdcodeActivity.selectedOperator.equals("4")) {
                selected = "Telenor";
                jsonArray = codesByOperator.getJSONArray(selected);
            } else if (UssdcodeActivity.selectedOperator.equals("5")) {
                selected = "Tata Docomo";
                jsonArray = codesByOperator.getJSONArray(selected);
            } else if (UssdcodeActivity.selectedOperator.equals("6")) {
                selected = "BSNL";
                jsonArray = codesByOperator.getJSONArray(selected);
            } else if (UssdcodeActivity.selectedOperator.equals("7")) {
                selected = "Reliance";
                jsonArray = codesByOperator.getJSONArray(selected);
            }

            // Each element must have string "name" and "code" members, since getString throws
            // otherwise.
            for (int index = 0; index < jsonArray.length(); index++) {
                String name = jsonArray.getJSONObject(index).getString("name");
                String code = jsonArray.getJSONObject(index).getString("code");
                codes.add(new UssdCode(name, code));
            }

        } catch (Exception e) {
            e.getMessage();
        }
        while (true) {
            if (i >= codes.size()) {
                break;
            } else {
                i++;
            }
        }
        // Any exception while reading or parsing stops the filling early, so the adapter receives
        // whatever codes were added before it, possibly none.
        adapter = new CodeListAdapter(this, codes);
        listView.setAdapter(adapter);
    }

    /**
     * Reads the whole asset in one read call into a buffer sized by available() and decodes it as
     * UTF-8; on IOException it prints the stack trace and returns null.
     */
    public String readCodesJson() {
        try {
            InputStream inputStream = getAssets().open("all_ussd_codes.json");
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
