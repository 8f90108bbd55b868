/*
 * Drives the bank screens under Robolectric. The BankActivity grid is filtered by the search box,
 * tapping a bank starts CheckBankBalance with the bank's name, and its enquiry button starts a
 * dial intent. Started intents are read back through the activity shadow rather than launched, and
 * the balance screen is built from the captured intent so it receives the same extras.
 */
package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.bankingservice.CheckBankBalance;
import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.R;

@RunWith(RobolectricTestRunner.class)
public class BankBalanceTest {

    @Test
    public void searchNarrowsGridAndTappedBankDialsItsEnquiryNumber() {
        BankActivity bank = Robolectric.buildActivity(BankActivity.class).setup().get();
        GridView grid = bank.findViewById(R.id.gridView);
        // With an empty search box the grid holds 44 banks, and clearing the text at the end must
        // bring the same count back.
        assertEquals(44, grid.getAdapter().getCount());

        EditText search = bank.findViewById(R.id.editSearches);
        search.setText("Travancore");
        // The count is read straight after setText with no looper idle, so the filtering must
        // already be applied synchronously.
        assertEquals(1, grid.getAdapter().getCount());
        // Clicks position 0 of the filtered adapter, which is the single match, passing a null
        // view and id 0.
        grid.performItemClick(null, 0, 0);
        Intent opened = shadowOf(bank).getNextStartedActivity();
        assertEquals(CheckBankBalance.class.getName(), opened.getComponent().getClassName());
        assertEquals("State Bank of Travancore", opened.getStringExtra("bankName"));

        CheckBankBalance balance = Robolectric.buildActivity(CheckBankBalance.class, opened).setup().get();
        assertEquals("State Bank of Travancore", ((TextView) balance.findViewById(R.id.tvBankName)).getText().toString());
        balance.findViewById(R.id.btnEnquiry).performClick();
        Intent dial = shadowOf(balance).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // involved.
        assertEquals("tel:09223766666", dial.getDataString());

        search.setText("");
        assertEquals(44, grid.getAdapter().getCount());
    }

    @Test
    public void gridSurvivesASecondStart() {
        // Builds and destroys one instance first, then checks that a second start still shows 44
        // entries rather than a count changed by the first.
        Robolectric.buildActivity(BankActivity.class).setup().destroy();
        BankActivity again = Robolectric.buildActivity(BankActivity.class).setup().get();
        assertEquals(44, ((GridView) again.findViewById(R.id.gridView)).getAdapter().getCount());
    }
}
