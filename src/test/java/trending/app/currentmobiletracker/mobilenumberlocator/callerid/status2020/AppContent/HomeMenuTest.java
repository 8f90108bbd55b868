/*
 * Starts the home menu, Select_Option_Activity1, with its runtime permissions already granted. It
 * then checks the menu buttons, how permission results are handled and the overlay prompt. @Before
 * drains every intent queued during onCreate, so each test reads only the intents its own clicks
 * cause. Each button's target is read from the activity shadow's started-intent queue, in click
 * order.
 */
package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.contactlist.ContactListActivity;
import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.currentlocation.CurrentLocationActivity;
import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.placearoundme.NearByPlaceActivity;
import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.searchcitymap.DialcodeCityActivity;
import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.searchcountrybymap.DialcodeCountryActivity;
import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.searchhistory.HistoryActivity;
import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.ussdcode.UssdcodeActivity;
import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.R;

@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {
    /**
     * The six runtime permissions granted before start. The same array is passed to
     * onRequestPermissionsResult, so results are matched by position.
     */
    private static final String[] RUNTIME = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_PHONE_STATE", "android.permission.READ_CONTACTS", "android.permission.CAMERA",
            "android.permission.ACCESS_FINE_LOCATION"};

    /**
     * A fresh menu activity for each test, built after the permissions are granted.
     */
    private Select_Option_Activity1 home;

    @Before
    public void startHome() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RUNTIME);
        home = Robolectric.buildActivity(Select_Option_Activity1.class).setup().get();
        // Each call to getNextStartedActivity removes one intent, so looping until null empties
        // the queue.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // the write-settings screen that onCreate opens
        }
    }

    @Test
    public void eachButtonOpensItsScreenAndBackLeaves() {
        assertFalse(home.isFinishing());
        // Pairs of view id and expected activity class. Each click must queue exactly one intent,
        // because only the next queued intent is compared.
        Object[][] buttons = {
                {R.id.numberLocation, MobileNumberLocationActivity.class}, {R.id.history, HistoryActivity.class},
                {R.id.ussdCode, UssdcodeActivity.class}, {R.id.simcardInfo, SimaActivity.class},
                {R.id.bank, BankActivity.class}, {R.id.contactlist, ContactListActivity.class},
                {R.id.currentaddress, CurrentLocationActivity.class}, {R.id.locationInfo, CurrentAddressActivity.class},
                {R.id.nearbyplaces, NearByPlaceActivity.class}, {R.id.citydialcode, DialcodeCityActivity.class},
                {R.id.countrydialcode, DialcodeCountryActivity.class}, {R.id.setting, SettingsActivity.class}};
        for (Object[] button : buttons) {
            home.findViewById((Integer) button[0]).performClick();
            assertEquals(((Class<?>) button[1]).getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        // backBtn finishes the home screen rather than starting another activity.
        home.findViewById(R.id.backBtn).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void deniedPermissionClosesTheScreen() {
        // Request code 111 with all six results at 0 (PERMISSION_GRANTED) leaves the screen open.
        // A single -1 (PERMISSION_DENIED) then closes it.
        home.onRequestPermissionsResult(111, RUNTIME, new int[]{0, 0, 0, 0, 0, 0});
        assertFalse(home.isFinishing());
        home.onRequestPermissionsResult(111, new String[]{"android.permission.CAMERA"}, new int[]{-1});
        assertTrue(home.isFinishing());

        // A new instance is needed because home is already finishing.
        Select_Option_Activity1 other = Robolectric.buildActivity(Select_Option_Activity1.class).setup().get();
        // With request code 1, the toast names the denied ACCESS_FINE_LOCATION, not the granted
        // WRITE_EXTERNAL_STORAGE that follows it.
        other.onRequestPermissionsResult(1, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{-1, 0});
        assertTrue(other.isFinishing());
        assertEquals("Required permission 'android.permission.ACCESS_FINE_LOCATION' not granted, exiting", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void overlayPromptAllowOpensOverlaySettings() {
        // The overlay prompt is the latest AlertDialog shown while the menu was starting.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog's button click arrives as a main-looper message, so the looper is idled
        // before the intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent overlay = shadowOf(home).getNextStartedActivity();
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", overlay.getAction());
        // The data URI carries this app's package name, so the settings page opens on this app.
        assertEquals("package:" + home.getPackageName(), overlay.getDataString());
    }
}
