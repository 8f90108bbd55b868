/*
 * Tests the SIM operator screens. Tapping a row in SimaActivity's operator list opens
 * DetailDataActivity, whose step text opens the operator's website and whose video panel is gated
 * by the static rateAllowed flag. The numbers list on SimaActivity dials USSD codes. The video
 * test relies on a lifecycle order: the first tap opens the store page, the next resume opens the
 * video once, and later taps go straight to the video.
 */
package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.R;

@RunWith(RobolectricTestRunner.class)
public class SimInfoTest {

    /**
     * Clicks the item with a null view and uses the position as the id, so the activity's listener
     * must rely on the position alone.
     */
    private static Intent tapOperator(SimaActivity sim, int position) {
        ListView operators = sim.findViewById(R.id.lvOperators);
        operators.performItemClick(null, position, position);
        return shadowOf(sim).getNextStartedActivity();
    }

    @Test
    public void operatorOpensItsInstructionsAndWebsiteAndCodeDials() {
        SimaActivity sim = Robolectric.buildActivity(SimaActivity.class).setup().get();
        // List position 3 is expected to be Vodafone.
        Intent opened = tapOperator(sim, 3);
        assertEquals(DetailDataActivity.class.getName(), opened.getComponent().getClassName());

        DetailDataActivity detail = Robolectric.buildActivity(DetailDataActivity.class, opened).setup().get();
        assertTrue(((TextView) detail.findViewById(R.id.txtTitle)).getText().toString().contains("Vodafone"));
        detail.findViewById(R.id.txtStep1Value).performClick();
        Intent site = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("https://www.vodafone.in", site.getDataString());

        RecyclerView numbers = sim.findViewById(R.id.rvNumbers);
        // Creates and binds row 0 directly through the adapter instead of reading a laid-out
        // child.
        RecyclerView.ViewHolder holder = numbers.getAdapter().createViewHolder(numbers, 0);
        numbers.getAdapter().bindViewHolder(holder, 0);
        assertEquals("*282#", ((TextView) holder.itemView.findViewById(R.id.txtdesc)).getText().toString());
        holder.itemView.findViewById(R.id.callBtn).performClick();
        Intent dial = shadowOf(sim).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The "#" is percent-encoded as %23 in the tel URI, because "#" would otherwise start a
        // URI fragment.
        assertEquals("tel:*282%23", dial.getDataString());
    }

    @Test
    public void videoPanelOpensStoreFirstThenTheOperatorVideo() {
        // Setting the static flag makes the first tap on the video panel send the user to the Play
        // Store page instead of the video.
        DetailDataActivity.rateAllowed = true;
        Intent intent = new Intent().putExtra("position", 6);
        ActivityController<DetailDataActivity> controller = Robolectric.buildActivity(DetailDataActivity.class, intent).setup();
        DetailDataActivity detail = controller.get();

        detail.findViewById(R.id.layoutVideo).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + detail.getPackageName(),
                shadowOf(detail).getNextStartedActivity().getDataString());

        // Coming back after the store page (pause then resume) opens position 6's video exactly
        // once. A second resume starts nothing, and a later tap opens the video directly.
        controller.pause().resume();
        assertEquals(SimaActivity.operatorVideos[6], shadowOf(detail).getNextStartedActivity().getDataString());
        controller.pause().resume();
        assertNull(shadowOf(detail).getNextStartedActivity());

        detail.findViewById(R.id.layoutVideo).performClick();
        assertEquals(SimaActivity.operatorVideos[6], shadowOf(detail).getNextStartedActivity().getDataString());
    }
}
