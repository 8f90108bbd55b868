/*
 * Shows the ringtone settings screen by placing RingtoneSettingsFragment into the shared
 * fragment-host layout and acting as the fragment's interaction listener; the activity adds no
 * behaviour of its own.
 */
package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.R;

/**
 * Hosts RingtoneSettingsFragment: default tones and vibrate-when-ringing.
 */
public class Audio_manager_activity extends AppCompatActivity implements RingtoneSettingsFragment.OnFragmentInteractionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // itself, and replacing it again would throw away that restored instance.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, RingtoneSettingsFragment.newInstance())
                    .commit();
        }
    }
}
