/*
 * Tests the USSD screens. openOperator builds UssdcodeActivity, clicks the card inside one grid
 * cell, checks that the started intent targets UssdInformation and builds that screen with it. The
 * tests then check each operator's code list, dialling a code, and that a recycled grid cell is
 * rebound with the new operator's name and image.
 */
package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.ussdcode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.R;

@RunWith(RobolectricTestRunner.class)
public class UssdCodesTest {

    private static UssdInformation openOperator(int position) {
        UssdcodeActivity grid = Robolectric.buildActivity(UssdcodeActivity.class).setup().get();
        GridView gridView = grid.findViewById(R.id.myGrid);
        // The click is made on card_view1 inside the cell, not through the grid's item click,
        // because the cell's own card is what starts the next screen.
        gridView.getAdapter().getView(position, null, gridView).findViewById(R.id.card_view1).performClick();
        Intent intent = shadowOf(grid).getNextStartedActivity();
        assertEquals(UssdInformation.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(UssdInformation.class, intent).setup().get();
    }

    @Test
    public void vodafoneCardListsItsCodesAndDialsOne() {
        UssdInformation info = openOperator(3);
        ListView list = info.findViewById(R.id.ll_view);
        // Vodafone, at grid position 3, is expected to list four codes, with "*111*2#" at index 1.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("*111*2#", ((UssdCode) list.getAdapter().getItem(1)).getCode());

        list.getAdapter().getView(1, null, list).findViewById(R.id.callBtn).performClick();
        Intent dial = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The "#" in the code is percent-encoded as %23 in the dial URI.
        assertEquals("tel:*111*2%23", dial.getDataString());
    }

    @Test
    public void reusedCellShowsItsOwnNameAndCard() {
        UssdcodeActivity grid = Robolectric.buildActivity(UssdcodeActivity.class).setup().get();
        GridView gridView = grid.findViewById(R.id.myGrid);
        View airtel = gridView.getAdapter().getView(0, null, gridView);
        // Passes Airtel's cell as the convertView for position 1. The name text and card image
        // must both be overwritten with Aircel's.
        View aircel = gridView.getAdapter().getView(1, airtel, gridView);
        assertEquals("Aircel", ((TextView) aircel.findViewById(R.id.txtName)).getText().toString());
        ImageView card = aircel.findViewById(R.id.iv_img);
        assertEquals(R.drawable.card_aircel, shadowOf(card.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void eachGridPositionOpensItsOwnOperator() {
        // Expected code count and index-1 code for each grid position. Positions 2 and 7 share
        // "*1#", so only their counts, 4 and 3, tell them apart.
        String[] ownNumberCodes = {"*282#", "*888#", "*1#", "*111*2#", "*555#", "*580#", "*222#", "*1#"};
        int[] counts = {5, 4, 4, 4, 3, 3, 4, 3};
        for (int position = 0; position < ownNumberCodes.length; position++) {
            ListView list = openOperator(position).findViewById(R.id.ll_view);
            assertEquals("position " + position, counts[position], list.getAdapter().getCount());
            assertEquals("position " + position, ownNumberCodes[position], ((UssdCode) list.getAdapter().getItem(1)).getCode());
        }
    }
}
