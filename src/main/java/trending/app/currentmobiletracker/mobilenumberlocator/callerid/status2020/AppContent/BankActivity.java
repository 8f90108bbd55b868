/*
 * Shows the bank list by placing BankListFragment into the bank_container view of its own layout,
 * and acts as that fragment's interaction listener.
 */
package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.bankingservice.BankListFragment;
import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.R;

/**
 * Hosts BankListFragment, the bank balance enquiry grid.
 */
public class BankActivity extends AppCompatActivity implements BankListFragment.OnFragmentInteractionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank);
        // Skipped when state is restored, because the fragment manager then brings back the
        // existing fragment and a new replace would discard it for a fresh one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.bank_container, BankListFragment.newInstance())
                    .commit();
        }
    }
}
