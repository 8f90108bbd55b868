/*
 * Shows one contact passed in through the extras cname, cphone, cemail, cstate and ccmpny, and
 * offers dialing or messaging its number. onCreate loads two banners, reads all five extras, hides
 * or fills the text views, maps the company string to a card drawable in two steps, and wires the
 * call, message and back buttons. Each extra must be non-null, since equals is called on all five;
 * an empty string marks a missing value.
 */
package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.contactlist;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.R;

public class ContactdetailActivity extends AppCompatActivity {
    String name;
    String phone;
    String email;
    String state;
    String company;

    /**
     * Adds an anchored adaptive banner to the container, as wide as the screen in dp: pixels
     * divided by density, truncated, so 720 px at density 2.0 gives 360.
     */
    private void loadBannerAd(FrameLayout frameLayout) {
        AdView adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.adaptive_banner));
        frameLayout.addView(adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("YOUR_TEST_DEVICE_ID");
        AdRequest adRequest = builder.build();

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get the ad size for the screen width in dp.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(ContactdetailActivity.this, adWidth);

        // Set the ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad.
        adView.loadAd(adRequest);
    }

    private void playExitAnimation() {
        overridePendingTransition(R.anim.exit1, R.anim.exit2);
    }

    /**
     * Applies the exit transition after finishing, the same animation pair the contact list uses
     * on back.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        playExitAnimation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contactdetail);
        loadBannerAd((FrameLayout) findViewById(R.id.adview_container_adbanner));
        loadBannerAd((FrameLayout) findViewById(R.id.adview_container_adbanner2));

        Intent intent = getIntent();

        // Stored in fields so the call and message listeners can read the phone when tapped.
        this.name = intent.getStringExtra("cname");
        this.phone = intent.getStringExtra("cphone");
        this.email = intent.getStringExtra("cemail");
        this.state = intent.getStringExtra("cstate");
        this.company = intent.getStringExtra("ccmpny");

        final TextView nameView = (TextView) findViewById(R.id.tvName);
        final TextView emailView = (TextView) findViewById(R.id.tvEmail);
        final TextView phoneView = (TextView) findViewById(R.id.tvPhone);
        final TextView companyView = (TextView) findViewById(R.id.tvcmpny);
        final TextView stateView = (TextView) findViewById(R.id.tvstate);

        final TextView callButton = (TextView) findViewById(R.id.tv_call);
        final TextView messageButton = (TextView) findViewById(R.id.tv_msg);
        final ImageView backButton = (ImageView) findViewById(R.id.back);
        final ImageView cardImage = (ImageView) findViewById(R.id.iv_cntppl);

        // An empty name, state or email hides its view; an empty phone or company shows
        // placeholder text instead.
        if (this.name.equals("")) {
            nameView.setVisibility(View.GONE);
        } else {
            nameView.setText(this.name);
        }

        String phoneText = "No Number";

        if (!this.phone.equals("")) {
            phoneText = this.phone;
        }
        phoneView.setText(phoneText);

        String companyText = "Unknown";

        if (!this.company.equals("")) {
            companyText = this.company;
        }
        companyView.setText(companyText);

        if (this.state.equals("")) {
            stateView.setVisibility(View.GONE);
        } else {
            stateView.setText(this.state);
        }

        if (this.email.equals("")) {
            emailView.setVisibility(View.GONE);
        } else {
            emailView.setText(this.email);
        }


        // The company string is matched exactly and case-sensitively; any other text, including an
        // empty string, leaves -1.
        int carrierCase = -1;
        switch (company) {
            case "Vodafone":
                carrierCase = 0;
                break;
            case "Bharti Airtel":
                carrierCase = 1;
                break;
            case "Airtel":
                carrierCase = 2;
                break;
            case "Idea":
                carrierCase = 3;
                break;
            case "Tata Docomo":
                carrierCase = 4;
                break;
            case "Aircel":
                carrierCase = 5;
                break;
            case "Telenor":
                carrierCase = 6;
                break;
            case "Reliance":
                carrierCase = 7;
                break;
            case "BSNL":
                carrierCase = 8;
                break;
            case "Jio":
                carrierCase = 9;
                break;
            default:
        }

        // Every branch of the next switch overwrites this value, so an unmatched company ends with
        // card_unknown, not this initial value.
        int carrierRes = R.drawable.card_airtel;

        switch (carrierCase) {
            case 0:
                carrierRes = R.drawable.card_vodafone;
                break;
            // Two company names share one card.
            case 1:
            case 2:
                carrierRes = R.drawable.card_airtel;
                break;
            case 3:
                carrierRes = R.drawable.card_idea;
                break;
            case 4:
                carrierRes = R.drawable.card_tata_docomo;
                break;
            case 5:
                carrierRes = R.drawable.card_aircel;
                break;
            case 6:
                carrierRes = R.drawable.card_telenor;
                break;
            case 7:
                carrierRes = R.drawable.card_reliance;
                break;
            case 8:
                carrierRes = R.drawable.card_bsnl;
                break;
            case 9:
                carrierRes = R.drawable.card_jio;
                break;
            default:
                carrierRes = R.drawable.card_unknown;

        }

        cardImage.setImageResource(carrierRes);
        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call; Uri.encode escapes characters such as # that would otherwise be read as
                // URI syntax.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + Uri.encode(ContactdetailActivity.this.phone)));
                ContactdetailActivity.this.startActivity(intent);
            }
        });
        messageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens an sms URI for the stored phone and leaves the rest to whichever app
                // handles it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", ContactdetailActivity.this.phone, null));
                ContactdetailActivity.this.startActivity(intent);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through onBackPressed so the exit animation plays, as it does for the
                // system back key.
                ContactdetailActivity.this.onBackPressed();
            }
        });
    }
}
