/*
 * Shows a settings menu whose four rows each open a detail screen, play the enter animation and
 * then try a full-screen ad. Two banners are filled on creation. A new interstitial is loaded on
 * every resume and cleared by its listener after it closes or fails. Leaving through either the
 * back image or the system back key plays the exit animation, because the back image routes
 * through onBackPressed.
 */
package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.R;

public class SettingsActivity extends AppCompatActivity implements View.OnClickListener{
    private ImageView backButton;
    private LinearLayout callerInfoLayout;
    private LinearLayout audioManagerLayout;
    private LinearLayout systemUsageLayout;
    private LinearLayout deviceInfoLayout;
    /**
     * Null until the first onResume and again after the listener clears it, so showInterstitialAd
     * checks it first.
     */
    private InterstitialAd interstitialAd;

    /**
     * Each call replaces the ad object and starts a new load. The listener sets the field to null
     * after onAdClosed() and after a failed load, which showInterstitialAd checks before showing.
     */
    private void loadInterstitialAd(Context context) {
        this.interstitialAd = new InterstitialAd(context);
        this.interstitialAd.setAdUnitId(context.getResources().getString(R.string.admob_interstitial));
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
        this.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                SettingsActivity.this.interstitialAd = null;
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                SettingsActivity.this.interstitialAd = null;
                Log.i("dsityadmobintr", "onAdFailedToLoad: " + i);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Log.i("dsityadmobintr", "onAdLeftApplication: ");
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

        });
    }

    /**
     * The anchored adaptive banner is sized to the screen width in dp, widthPixels over density,
     * and each call adds one more banner to the given container.
     */
    private void loadBannerAd(FrameLayout frameLayout) {
        AdView adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.adaptive_banner));
        frameLayout.addView(adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest adRequest = builder.build();
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (displayMetrics.widthPixels / displayMetrics.density)));
        adView.loadAd(adRequest);
    }

    /**
     * overridePendingTransition applies to the transition just started, so onClick calls this
     * right after startActivity.
     */
    private void playEnterAnimation() {
        overridePendingTransition(R.anim.enter1, R.anim.enter2);
    }

    private void playExitAnimation() {
        overridePendingTransition(R.anim.exit1, R.anim.exit2);
    }

    private void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_calller);
        loadBannerAd((FrameLayout) findViewById(R.id.adview_container_adbanner));
        loadBannerAd((FrameLayout) findViewById(R.id.adview_container_adbanner2));
        backButton = (ImageView) findViewById(R.id.backBtn);
        backButton.setOnClickListener(this);
        callerInfoLayout = (LinearLayout) findViewById(R.id.callerInfo);
        callerInfoLayout.setOnClickListener(this);
        audioManagerLayout = (LinearLayout) findViewById(R.id.audioManager);
        audioManagerLayout.setOnClickListener(this);
        systemUsageLayout = (LinearLayout) findViewById(R.id.system_usage);
        systemUsageLayout.setOnClickListener(this);
        deviceInfoLayout = (LinearLayout) findViewById(R.id.deviceInfo);
        deviceInfoLayout.setOnClickListener(this);
    }

    /**
     * The exit animation is set after super.onBackPressed() finishes the activity, so it applies
     * to the closing transition.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        playExitAnimation();
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.audioManager:
                intent = new Intent(this, Audio_manager_activity.class);
                break;
            // Returns before the shared start, animate and ad steps, so closing never tries an ad.
            case R.id.backBtn:
                onBackPressed();
                return;
            case R.id.callerInfo:
                intent = new Intent(this, Caller_info_activity.class);
                break;
            case R.id.deviceInfo:
                intent = new Intent(this, Device_info_activity.class);
                break;
            case R.id.system_usage:
                intent = new Intent(this, System_usage_activity.class);
                break;
            default:
                return;
        }
        // Order matters: the enter animation must follow startActivity directly, and the ad is
        // tried only after both.
        startActivity(intent);
        playEnterAnimation();
        showInterstitialAd();
    }

    /**
     * Runs after onCreate and on each return to this screen, replacing any earlier ad with a fresh
     * load.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadInterstitialAd(this);
    }
}
