/*
 * Opens each settings destination the way a user would. startFromSettings clicks a row on
 * SettingsActivity, takes the intent it started and builds whatever activity class that intent
 * names, so the row-to-screen mapping is checked only by the caller's variable type. Host state
 * (telephony values, the battery broadcast, memory info and the build model) is set through
 * Robolectric shadows before the screen is created, because the screens are expected to read it
 * during setup. The last test calls BatteryInfoFragment's getters directly against a hand-built
 * broadcast intent, without attaching the fragment.
 */
package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    /** Taps a row of SettingsActivity and starts the screen it opens. */
    @SuppressWarnings("unchecked")
    private static <T extends AppCompatActivity> ActivityController<T> startFromSettings(int rowId) throws Exception {
        // The unchecked cast trusts that the caller's T matches the class the row opens. A
        // mismatch surfaces as a ClassCastException where the caller assigns the result, not
        // inside this method.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(rowId).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        // Building with the started intent keeps any extras the row put on it.
        ActivityController<T> screen = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        // Idles the main looper so posted work, such as fragment transactions and pager setup,
        // runs before the caller reads views.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /**
     * Returns just the activity when the test does not need to drive the lifecycle.
     */
    private static <T extends AppCompatActivity> T openFromSettings(int rowId) throws Exception {
        return SettingsScreensTest.<T>startFromSettings(rowId).get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void callerInfoShowsTheLineTheHostGives() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Grants READ_PHONE_STATE before the shadow TelephonyManager values are set, so the screen
        // can read the line number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE");
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setLine1Number("9810012345");
        shadowOf(telephony).setNetworkOperatorName("Airtel");
        shadowOf(telephony).setSimCountryIso("in");

        Caller_info_activity caller = openFromSettings(R.id.callerInfo);
        assertEquals("9810012345", text(caller, R.id.tvCallerNumber));
        assertEquals("Airtel", text(caller, R.id.tvCallerOperator));
        // The SIM country ISO "in" is expected to appear upper-cased as "IN".
        assertEquals("IN", text(caller, R.id.tvCallerCountry));
    }

    @Test
    public void pickedRingtoneBecomesDefaultAndCheckBoxFlipsVibrate() throws Exception {
        Audio_manager_activity audio = openFromSettings(R.id.audioManager);
        // An arbitrary media URI used as the ringtone the picker returns.
        Uri picked = Uri.parse("content://media/internal/audio/media/7");

        audio.findViewById(R.id.ringtone_select).performClick();
        Intent picker = shadowOf(audio).getNextStartedActivity();
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
        // A cancelled picker result must leave the default ringtone unchanged.
        shadowOf(audio).receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertNotEquals(picked, RingtoneManager.getActualDefaultRingtoneUri(audio, RingtoneManager.TYPE_RINGTONE));
        audio.findViewById(R.id.ringtone_select).performClick();
        picker = shadowOf(audio).getNextStartedActivity();
        // An OK result carrying EXTRA_RINGTONE_PICKED_URI is expected to become the system default
        // ringtone.
        shadowOf(audio).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, picked));
        assertEquals(picked, RingtoneManager.getActualDefaultRingtoneUri(audio, RingtoneManager.TYPE_RINGTONE));

        // Each click of the checkbox toggles vibrate_when_ringing, first to 1 and then back to 0.
        // The default 0 in getInt covers the case where the setting is missing.
        audio.findViewById(R.id.virb_ringing).performClick();
        assertEquals(1, Settings.System.getInt(audio.getContentResolver(), "vibrate_when_ringing", 0));
        audio.findViewById(R.id.virb_ringing).performClick();
        assertEquals(0, Settings.System.getInt(audio.getContentResolver(), "vibrate_when_ringing", 0));
    }

    @Test
    public void systemUsageShowsBatteryAndMemoryPages() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A sticky broadcast is handed to any later registration for ACTION_BATTERY_CHANGED, which
        // is how the screen can read it when it is created.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD));
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4096 MiB total and 1024 MiB available in bytes, expected on screen as "4096 MB" and
        // "1024 MB", which is the byte count divided by 1024·1024.
        memory.totalMem = 4096L * 1024 * 1024;
        memory.availMem = 1024L * 1024 * 1024;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);

        ActivityController<System_usage_activity> controller = startFromSettings(R.id.system_usage);
        System_usage_activity usage = controller.get();
        TabLayout tabs = usage.findViewById(R.id.tabs);
        assertEquals("System Info 1", tabs.getTabAt(0).getText().toString());
        assertEquals("System Info 2", tabs.getTabAt(1).getText().toString());
        // Level 45 on scale 100 is expected to show as "45.0".
        assertEquals("45.0", text(usage, R.id.batt_level_value));
        assertEquals("Good", text(usage, R.id.batt_health_val));
        assertEquals("4096 MB", text(usage, R.id.total_ram_val));
        assertEquals("1024 MB", text(usage, R.id.avail_ram_val));

        // The new sticky broadcast replaces the old one. The full pause-to-resume cycle expects
        // the screen to read the battery again on one of those callbacks, so the value becomes
        // "80.0".
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
        controller.pause().stop().restart().start().resume();
        assertEquals("80.0", text(usage, R.id.batt_level_value));
    }

    @Test
    public void deviceInfoShowsTheModel() throws Exception {
        // Changes Build.MODEL for this test only.
        ShadowBuild.setModel("Pixel Test");
        Device_info_activity device = openFromSettings(R.id.deviceInfo);
        assertTrue(text(device, R.id.tvDeviceInfo).contains("Model: Pixel Test"));
        // The API level comes from the SDK level the test runs on, so it is compared against
        // Build.VERSION.SDK_INT rather than a fixed number.
        assertTrue(text(device, R.id.tvDeviceInfo).contains("API level: " + Build.VERSION.SDK_INT));
    }

    @Test
    public void batteryGettersReadTheBroadcast() {
        // The getters depend only on the batteryIntent field, so the fragment is never attached to
        // an activity.
        BatteryInfoFragment battery = new BatteryInfoFragment();
        battery.batteryIntent = new Intent(Intent.ACTION_BATTERY_CHANGED);
        // With no extras at all, the expected values are level 50, "NOT Charging", "Unknown"
        // health and "-0.1 *C".
        assertEquals(50f, battery.getBatteryLevel(), 0f);
        assertEquals("NOT Charging", battery.getChargingStatus());
        assertEquals("Unknown", battery.getBatteryHealth());
        assertEquals("-0.1 *C", battery.getBatteryTemperature());

        battery.batteryIntent.putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_OVERHEAT)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 312);
        assertEquals("USB Charging", battery.getChargingStatus());
        assertEquals("Over Heat", battery.getBatteryHealth());
        assertEquals("31.2 *C", battery.getBatteryTemperature());
        // putExtra overwrites the earlier plugged value, so the same intent now reports AC
        // charging.
        battery.batteryIntent.putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC);
        assertEquals("AC Charging", battery.getChargingStatus());
    }
}
