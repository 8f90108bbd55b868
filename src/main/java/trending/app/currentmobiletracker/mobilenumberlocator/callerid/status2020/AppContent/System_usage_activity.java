/*
 * Shows the system usage screen by placing SystemUsageFragment into the shared fragment-host
 * layout and acting as its interaction listener.
 */
package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.R;

/**
 * Hosts SystemUsageFragment: the battery page and the memory and storage page.
 */
public class System_usage_activity extends AppCompatActivity implements SystemUsageFragment.OnFragmentInteractionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        // A restored activity already gets the fragment back from the fragment manager; adding it
        // again would replace it with a fresh instance.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, SystemUsageFragment.newInstance())
                    .commit();
        }
    }
}
