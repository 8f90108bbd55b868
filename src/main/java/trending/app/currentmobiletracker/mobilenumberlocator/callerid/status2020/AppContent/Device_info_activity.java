/*
 * Hosts a fragment container and loads a new DeviceInfoFragment into it on creation. The back
 * button acts like the system back key, and leaving the screen plays the exit1/exit2 animation
 * pair.
 */
package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.R;

public class Device_info_activity extends AppCompatActivity implements DeviceInfoFragment.Callbacks, SettingsFragment.SettingsCallbacks, SupportFragment.SupportCallbacks {
    private ImageView backButton;

    private void applyExitTransition() {
        // overridePendingTransition applies to the transition that is just starting, so it is
        // called right after the activity finishes.
        overridePendingTransition(R.anim.exit1, R.anim.exit2);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed so the exit animation replaces the default one for this
        // finish.
        applyExitTransition();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_info_activity);
        this.backButton = (ImageView) findViewById(R.id.backBtn);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Device_info_activity.this.onBackPressed();
            }
        });
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // replace removes any fragment already in the container before adding this one, and commit
        // schedules the change rather than running it at once.
        transaction.replace(R.id.fragment_container, DeviceInfoFragment.newInstance());
        transaction.commit();
    }
}
