/*
 * Acts as a menu screen: each tapped image opens a feature screen, and after opening it the tap
 * tries to show a full-screen ad. On creation it fills two banner containers and asks at runtime
 * for two permission groups, one under code 111 and one under code 1. It also prompts for drawing
 * over other apps and for writing system settings, and on releases below M sends the user to
 * notification listener settings when this package is not enabled. The interstitial is rebuilt on
 * every resume and cleared by its listener, so taps check it before showing.
 * onRequestPermissionsResult closes the screen when a required permission comes back denied.
 */
package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dialogs.DialogAction;
import dialogs.PromptDialog;
import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.contactlist.ContactListActivity;
import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.currentlocation.CurrentLocationActivity;
import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.placearoundme.NearByPlaceActivity;
import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.searchcitymap.DialcodeCityActivity;
import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.searchcountrybymap.DialcodeCountryActivity;
import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.searchhistory.HistoryActivity;
import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.ussdcode.UssdcodeActivity;
import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.R;

public class Select_Option_Activity1 extends AppCompatActivity implements View.OnClickListener {
    /**
     * requestAppPermissions asks only for these two, under code 1; the six-permission set under
     * code 111 is built separately in requestRequiredPermissions.
     */
    private static final String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private ImageView backButton;
    private ImageView bankButton;
    private ImageView cityDialCodeButton;
    private ImageView contactListButton;
    private ImageView countryDialCodeButton;
    private ImageView currentAddressButton;
    /**
     * Replaced on each onResume and set to null by its listener after the ad closes or fails to
     * load, so every reader must null-check it.
     */
    private InterstitialAd interstitialAd;
    private ImageView historyButton;
    private ImageView locationInfoButton;
    private ImageView nearbyPlacesButton;
    private ImageView numberLocationButton;
    private ImageView settingButton;
    private ImageView simCardInfoButton;
    private ImageView ussdCodeButton;

    /**
     * Shows only when the field is non-null and isLoaded() passes. The listener sets the field
     * to null after onAdClosed() and after a failed load, so a tap in either state shows nothing.
     */
    private void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Creates a fresh ad object on each call, replacing any earlier one, and starts its load
     * before attaching the listener. The listener's null assignments keep showInterstitialAd from
     * reusing a closed or failed ad.
     */
    private void loadInterstitialAd(Context context) {
        this.interstitialAd = new InterstitialAd(context);
        this.interstitialAd.setAdUnitId(context.getResources().getString(R.string.admob_interstitial));
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
        this.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Clearing the field here means a second tap after closing shows nothing until the
                // next onResume loads a new ad.
                Select_Option_Activity1.this.interstitialAd = null;
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Select_Option_Activity1.this.interstitialAd = null;
                // The integer is the ad library's error code, logged as it arrives.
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
     * Adds a new banner view to the given container, so calling it once per container gives one
     * banner each.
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
        // The width is converted to dp as widthPixels divided by density: a 1080-pixel-wide screen
        // at density 2.625 gives 411.43, cast to 411.
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (displayMetrics.widthPixels / displayMetrics.density)));
        adView.loadAd(adRequest);
    }

    /**
     * Returns true when the permission is already held, or on releases below M, where nothing is
     * added. Otherwise it adds the permission to list and still returns true when the system says
     * a rationale should be shown. False therefore means missing with no rationale advised.
     */
    private boolean collectPermission(List<String> list, String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        list.add(permission);
        if (shouldShowRequestPermissionRationale(permission)) {
            return true;
        }
        return false;
    }

    /**
     * Checks six permissions in a fixed order and gathers the missing ones into one request under
     * code 111, which onRequestPermissionsResult handles. deniedNames collects a readable label
     * for each missing permission that collectPermission returned false for.
     */
    private void requestRequiredPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> deniedNames = new ArrayList<>();
            List<String> missing = new ArrayList<>();
            if (!collectPermission(missing, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                deniedNames.add("Read Storage");
            }
            if (!collectPermission(missing, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                deniedNames.add("Write Storage");
            }
            if (!collectPermission(missing, Manifest.permission.READ_PHONE_STATE)) {
                deniedNames.add("Read Phone State");
            }
            if (!collectPermission(missing, Manifest.permission.READ_CONTACTS)) {
                deniedNames.add("Read Contact");
            }
            if (!collectPermission(missing, Manifest.permission.CAMERA)) {
                deniedNames.add("Camera");
            }
            if (!collectPermission(missing, Manifest.permission.ACCESS_FINE_LOCATION)) {
                deniedNames.add("Location");
            }
            // No request is made when all six are held, so no code-111 result arrives in that
            // case.
            if (missing.size() > 0) {
                requestPermissions(missing.toArray(new String[missing.size()]), 111);
            }
        }
    }

    private void playExitAnimation() {
        overridePendingTransition(R.anim.exit1, R.anim.exit2);
    }

    /**
     * Falls back to the general settings screen if the notification listener screen cannot be
     * started, for example when no activity handles that action.
     */
    private void openNotificationListenerSettings() {
        try {
            startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
        } catch (Exception e) {
            e.printStackTrace();
            startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }

    /**
     * Opens the system screen where the user lets this app modify system settings; the package:
     * data URI points it at this package.
     */
    void openWriteSettings(int requestCode) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Most cases only pick a target, and the shared lines after the switch start it and then
        // try the interstitial. Unknown ids return without doing anything.
        switch (view.getId()) {
            case R.id.backBtn:
                // Back closes this screen through the normal back handling and then swaps in the
                // exit animation; no ad is tried.
                onBackPressed();
                playExitAnimation();
                return;
            case R.id.bank:
                intent = new Intent(this, BankActivity.class);
                break;
            case R.id.citydialcode:
                intent = new Intent(this, DialcodeCityActivity.class);
                break;
            case R.id.contactlist:
                intent = new Intent(this, ContactListActivity.class);
                break;
            case R.id.countrydialcode:
                intent = new Intent(this, DialcodeCountryActivity.class);
                break;
            case R.id.currentaddress:
                intent = new Intent(this, CurrentLocationActivity.class);
                break;
            case R.id.history:
                intent = new Intent(this, HistoryActivity.class);
                break;
            case R.id.locationInfo:
                // locationInfo starts its screen on its own path so that a failure to start it is
                // caught and logged, and in that case no ad is tried.
                try {
                    startActivity(new Intent(this, CurrentAddressActivity.class));
                    showInterstitialAd();
                    return;
                } catch (Exception e) {
                    Log.d("HomeActivity Exception ", e.toString());
                    return;
                }
            case R.id.nearbyplaces:
                intent = new Intent(this, NearByPlaceActivity.class);
                break;
            case R.id.numberLocation:
                intent = new Intent(this, MobileNumberLocationActivity.class);
                break;
            case R.id.setting:
                intent = new Intent(this, SettingsActivity.class);
                break;
            case R.id.simcardInfo:
                intent = new Intent(this, SimaActivity.class);
                break;
            case R.id.ussdCode:
                intent = new Intent(this, UssdcodeActivity.class);
                break;
            default:
                return;
        }
        // The target is started first and the ad tried second, so both happen in the same tap.
        startActivity(intent);
        showInterstitialAd();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_select__option_two1);
        // Both banner containers must exist in this layout, or the lookup returns null and adding
        // the banner fails.
        loadBannerAd((FrameLayout) findViewById(R.id.adview_container_adbanner));
        loadBannerAd((FrameLayout) findViewById(R.id.adview_container_adbanner2));
        // On M and newer both requests run back to back: six permissions under 111 and two under
        // 1. onRequestPermissionsResult checks each on its own.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestRequiredPermissions();
            requestAppPermissions();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The prompt dialog appears only while drawing over other apps is still not allowed.
            if (!Settings.canDrawOverlays(this)) {
                requestOverlayPermission();
            }
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // This secure setting holds the enabled notification listeners as one string. A null
            // value means none are enabled, and a string without this package name also sends the
            // user to the listener settings.
            String enabledListeners = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");
            if (enabledListeners == null || !enabledListeners.contains(getPackageName())) {
                openNotificationListenerSettings();
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Asks again on every creation until write access is granted.
            if (!Settings.System.canWrite(this)) {
                openWriteSettings(1);
            }
        }
        // Listeners are wired after setContentView so the lookups find the views; every image
        // routes to onClick, which dispatches on the view id.
        this.backButton = (ImageView) findViewById(R.id.backBtn);
        this.backButton.setOnClickListener(this);
        this.numberLocationButton = (ImageView) findViewById(R.id.numberLocation);
        this.numberLocationButton.setOnClickListener(this);
        this.ussdCodeButton = (ImageView) findViewById(R.id.ussdCode);
        this.ussdCodeButton.setOnClickListener(this);
        this.simCardInfoButton = (ImageView) findViewById(R.id.simcardInfo);
        this.simCardInfoButton.setOnClickListener(this);
        this.locationInfoButton = (ImageView) findViewById(R.id.locationInfo);
        this.locationInfoButton.setOnClickListener(this);
        this.bankButton = (ImageView) findViewById(R.id.bank);
        this.bankButton.setOnClickListener(this);
        this.settingButton = (ImageView) findViewById(R.id.setting);
        this.settingButton.setOnClickListener(this);
        this.nearbyPlacesButton = (ImageView) findViewById(R.id.nearbyplaces);
        this.nearbyPlacesButton.setOnClickListener(this);
        this.contactListButton = (ImageView) findViewById(R.id.contactlist);
        this.contactListButton.setOnClickListener(this);
        this.currentAddressButton = (ImageView) findViewById(R.id.currentaddress);
        this.currentAddressButton.setOnClickListener(this);
        this.historyButton = (ImageView) findViewById(R.id.history);
        this.historyButton.setOnClickListener(this);
        this.cityDialCodeButton = (ImageView) findViewById(R.id.citydialcode);
        this.cityDialCodeButton.setOnClickListener(this);
        this.countryDialCodeButton = (ImageView) findViewById(R.id.countrydialcode);
        this.countryDialCodeButton.setOnClickListener(this);
    }

    /**
     * Code 111 closes the activity if any of its six tracked permissions is reported denied. Code
     * 1 closes it on the first result other than PERMISSION_GRANTED, scanned from last to first,
     * and names that permission in the toast. Other codes go to the superclass.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 1) {
            // Code 111 comes from requestRequiredPermissions.
            if (requestCode == 111) {
                // Permissions missing from the result are treated as granted
                Map<String, Integer> results = new HashMap<>();
                results.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                results.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                results.put(Manifest.permission.READ_PHONE_STATE, PackageManager.PERMISSION_GRANTED);
                results.put(Manifest.permission.READ_CONTACTS, PackageManager.PERMISSION_GRANTED);
                results.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                results.put(Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);
                // Reported results overwrite the defaults by name: if only CAMERA was requested
                // and came back PERMISSION_DENIED, its entry changes and the check below fails.
                for (int i = 0; i < permissions.length; i++) {
                    results.put(permissions[i], grantResults[i]);
                }
                // Returns quietly when all six entries are granted; the release clause also
                // returns on releases below M.
                if ((results.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && results.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && results.get(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED && results.get(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED && results.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && results.get(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    return;
                }
                // The activity finishes right after, so the toast outlives the screen.
                Toast.makeText(getApplicationContext(), "My App cannot run without Storage, Camera, Contact, Microphone & Phone Permissions.\nRelaunch My App or allow permissions in Applications Settings", Toast.LENGTH_LONG).show();
                finish();
                return;
            }
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else {
            // With both entries of the field denied, as [ACCESS_FINE_LOCATION,
            // WRITE_EXTERNAL_STORAGE], the scan from the end names WRITE_EXTERNAL_STORAGE in the
            // toast.
            for (int i = permissions.length - 1; i >= 0; i--) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Required permission '" + permissions[i] + "' not granted, exiting", Toast.LENGTH_LONG).show();
                    finish();
                    return;
                }
            }
        }
    }

    /**
     * Loads a new interstitial each time the screen comes to the front, including on return from a
     * screen opened by onClick, so a closed ad gets replaced.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadInterstitialAd(this);
    }

    /**
     * Requests only the entries of permissions that are not yet held, under code 1. When all are
     * held, it calls onRequestPermissionsResult directly with every result PERMISSION_GRANTED. That
     * passes the code-1 check, so the same handler covers both paths without closing.
     */
    protected void requestAppPermissions() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // permissions here is the two-entry static field.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            // Only missing entries are requested: with location held and storage not, just
            // WRITE_EXTERNAL_STORAGE is asked for.
            ActivityCompat.requestPermissions(this, missing.toArray(new String[missing.size()]), 1);
            return;
        }
        int[] grantResults = new int[permissions.length];
        Arrays.fill(grantResults, PackageManager.PERMISSION_GRANTED);
        onRequestPermissionsResult(1, permissions, grantResults);
    }

    /**
     * Builds and shows a two-button dialog in which only the positive button has a callback. That
     * callback opens the overlay permission screen for this package.
     */
    public void requestOverlayPermission() {
        PromptDialog.Builder builder = new PromptDialog.Builder(this);
        builder.title("Open the suspension window");
        builder.content("Please turn on permit drawing over other apps");
        builder.positiveText("Allow");
        builder.positiveColorRes(R.color.colorAccent);
        builder.negativeColorRes(R.color.colorAccent);
        builder.negativeText("Cancel");
        builder.onPositive(new PromptDialog.ButtonCallback() {
            @Override
            public void onClick(PromptDialog dialog, DialogAction action) {
                Intent intent = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + Select_Option_Activity1.this.getPackageName()));
                }
                // Request code 1 matches the permission request code, but activity results and
                // permission results come back through different callbacks.
                Select_Option_Activity1.this.startActivityForResult(intent, 1);
            }
        });
        builder.show();
    }


}
