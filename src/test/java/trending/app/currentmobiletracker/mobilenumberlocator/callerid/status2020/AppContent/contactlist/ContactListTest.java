/*
 * Tests the contact list against HostContacts, which is registered as the contacts authority and
 * serves five contacts with some phone and email rows. AsyncTask work runs inline, so the rows
 * exist by the end of setup. The tests check the row text, the search filter, the extras sent to
 * ContactdetailActivity, and that a recycled row is fully rebound for its new contact. Numbers are
 * expected to pass through the same circle and operator lookup as the search screen: Delhi/Airtel
 * for 98100…, and Unknown for 1234567890.
 */
package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.contactlist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.R;

@RunWith(RobolectricTestRunner.class)
public class ContactListTest {

    /** The host's contacts, as the device's contacts provider would serve them. */
    public static class HostContacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor takes the caller's projection, but the row values are positional. The
            // activity must therefore ask for id then name on Contacts, number/type/contact id on
            // Phone, and address/type/contact id on Email.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Contact 3 (Chitra) has an email but no phone, contact 4 (Dev) has neither, and
            // contact 5 (Police) has a three-digit number.
            if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
                cursor.addRow(new Object[]{"1", "Asha Rao"});
                cursor.addRow(new Object[]{"2", "Bala"});
                cursor.addRow(new Object[]{"3", "Chitra"});
                cursor.addRow(new Object[]{"4", "Dev"});
                cursor.addRow(new Object[]{"5", "Police"});
            } else if (uri.equals(Phone.CONTENT_URI)) {
                cursor.addRow(new Object[]{"+91 98100 12345", Phone.TYPE_MOBILE, "1"});
                cursor.addRow(new Object[]{"1234567890", Phone.TYPE_MOBILE, "2"});
                cursor.addRow(new Object[]{"100", Phone.TYPE_MOBILE, "5"});
            } else if (uri.equals(Email.CONTENT_URI)) {
                cursor.addRow(new Object[]{"asha@example.com", Email.TYPE_HOME, "1"});
                cursor.addRow(new Object[]{"chitra@example.com", Email.TYPE_WORK, "3"});
            }
            // Any other URI gets an empty cursor with the requested columns.
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Both are rebuilt before each test by startList.
     */
    private ContactListActivity list;
    private ListView listView;

    @Before
    public void startList() {
        // The provider must be registered before the activity is built, because the activity
        // queries contacts during setup.
        Robolectric.setupContentProvider(HostContacts.class, ContactsContract.AUTHORITY);
        // Runs each task synchronously on the calling thread, so the query happens inside setup.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        list = Robolectric.buildActivity(ContactListActivity.class).setup().get();
        // Idles the looper so result callbacks posted to the main thread deliver the rows to the
        // adapter.
        shadowOf(Looper.getMainLooper()).idle();
        listView = list.findViewById(R.id.rv_cntctlst);
    }

    @After
    public void resetExecutor() {
        // Restores the default executor so the inline or discarding executor does not carry over
        // into another test.
        ShadowPausedAsyncTask.reset();
    }

    private String rowText(int position, int id) {
        // A null convertView makes the adapter inflate a fresh row.
        View row = listView.getAdapter().getView(position, null, listView);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private Intent tap(int position) {
        listView.performItemClick(null, position, position);
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void listsSearchesAndOpensTheContactShown() {
        // All five contacts are listed, including those with no number.
        assertEquals(5, listView.getAdapter().getCount());
        assertEquals("Airtel", rowText(0, R.id.tvcmpny));
        assertEquals("Delhi", rowText(0, R.id.tvstate));
        assertEquals("Unknown", rowText(1, R.id.tvstate));

        ((EditText) list.findViewById(R.id.editSearches)).setText("ALA");
        // "ALA" is expected to match only "Bala", so the filter ignores case. "Asha Rao", which
        // has no "ala" in it, is excluded.
        assertEquals(1, listView.getAdapter().getCount());
        // Position 0 of the filtered list, so the intent must carry Bala's data, not Asha's.
        Intent opened = tap(0);
        assertEquals(ContactdetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Bala", opened.getStringExtra("cname"));
        assertEquals("1234567890", opened.getStringExtra("cphone"));
        // A contact with no email is sent as an empty string, not null.
        assertEquals("", opened.getStringExtra("cemail"));

        ContactdetailActivity detail = Robolectric.buildActivity(ContactdetailActivity.class, opened).setup().get();
        detail.findViewById(R.id.tv_call).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:1234567890", dial.getDataString());

        ((EditText) list.findViewById(R.id.editSearches)).setText("");
        // Clearing the search restores all five rows.
        assertEquals(5, listView.getAdapter().getCount());
    }

    @Test
    public void leavingBeforeTheContactsAreReadClosesNothing() {
        // This executor discards every task, so the contacts are never read. The test passes if
        // tearing the activity down throws nothing.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        Robolectric.buildActivity(ContactListActivity.class).setup().pause().stop().destroy();
    }

    @Test
    public void countryPrefixIsStrippedAndMissingNumberShowsNoNumber() {
        Intent asha = tap(0);
        // "+91 98100 12345" is expected to be sent as "919810012345", with the spaces and "+" gone
        // but the 91 kept. The lookup still gives Delhi and Airtel, so the 91 is dropped only for
        // the lookup.
        assertEquals("919810012345", asha.getStringExtra("cphone"));
        assertEquals("Delhi", asha.getStringExtra("cstate"));
        assertEquals("Airtel", asha.getStringExtra("ccmpny"));

        Intent chitra = tap(2);
        // Chitra has no phone row, so the number and company are sent as empty strings. The
        // details screen is expected to turn these into "No Number" and "Unknown".
        assertEquals("", chitra.getStringExtra("cphone"));
        assertEquals("", chitra.getStringExtra("ccmpny"));
        ContactdetailActivity detail = Robolectric.buildActivity(ContactdetailActivity.class, chitra).setup().get();
        assertEquals("No Number", ((TextView) detail.findViewById(R.id.tvPhone)).getText().toString());
        assertEquals("Unknown", ((TextView) detail.findViewById(R.id.tvcmpny)).getText().toString());
    }

    @Test
    public void reusedRowShowsOnlyItsOwnContact() {
        // Dev's row, which has no number or email, is passed as the convertView for Asha. The
        // email, state and company views must become visible again and show Asha's values.
        View dev = listView.getAdapter().getView(3, null, listView);
        View asha = listView.getAdapter().getView(0, dev, listView);
        assertEquals("919810012345", ((TextView) asha.findViewById(R.id.tvPhone)).getText().toString());
        for (int id : new int[]{R.id.tvEmail, R.id.tvstate, R.id.tvcmpny}) {
            assertEquals(View.VISIBLE, asha.findViewById(id).getVisibility());
        }
        assertEquals("asha@example.com", ((TextView) asha.findViewById(R.id.tvEmail)).getText().toString());
        assertEquals("Delhi", ((TextView) asha.findViewById(R.id.tvstate)).getText().toString());
        assertEquals("Airtel", ((TextView) asha.findViewById(R.id.tvcmpny)).getText().toString());
        // The card ImageView is kept from Asha's row and read again after the Police bind. This
        // assumes the adapter reuses the view it is given.
        ImageView card = asha.findViewById(R.id.iv_cntppl);
        assertEquals(R.drawable.card_airtel, shadowOf(card.getDrawable()).getCreatedFromResId());

        View police = listView.getAdapter().getView(4, asha, listView);
        assertEquals("100", ((TextView) police.findViewById(R.id.tvPhone)).getText().toString());
        // Police's "100" gets no circle or operator, so those views are hidden and the unknown
        // card is shown.
        assertEquals(View.GONE, police.findViewById(R.id.tvstate).getVisibility());
        assertEquals(View.GONE, police.findViewById(R.id.tvcmpny).getVisibility());
        assertEquals(R.drawable.card_unknown, shadowOf(card.getDrawable()).getCreatedFromResId());
    }
}
