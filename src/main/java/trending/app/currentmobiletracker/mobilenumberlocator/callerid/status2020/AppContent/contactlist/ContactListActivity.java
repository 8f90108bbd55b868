/*
 * Lists the device's contacts, lets the user narrow them by name, and opens a detail screen for a
 * tapped contact with its name, first phone, first email and a looked-up carrier and state.
 * onCreate starts a background task that runs loadContacts, which reads contacts, then phones,
 * then emails from the contacts provider and joins them by contact id. Only after that does the
 * main thread build the adapter and attach the click, back and search listeners. A tap strips the
 * first phone number, resolves carrier extras from two bundled text assets, starts the detail
 * screen and shows an interstitial ad if one has loaded.
 */
package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.contactlist;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.CarrierLookup;
import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.R;

public class ContactListActivity extends AppCompatActivity {
    ListView listView;

    RelativeLayout progressLayout;
    /**
     * Filled on the background thread by loadContacts, then read on the main thread once
     * onPostExecute runs. The search box narrows the adapter, not this list; the click handler
     * reads the adapter, which holds the contacts shown.
     */
    ArrayList<ContactEntry> contacts;
    ImageView backButton;
    ContactListAdapter adapter;
    /**
     * Last tapped contact's first number with spaces and plus signs removed; overwritten only on
     * taps where the contact has a phone.
     */
    String selectedPhone;
    EditText searchBox;
    /**
     * Kept as a field so onStop and onDestroy can close it; loadContacts also closes it right
     * after reading.
     */
    Cursor contactCursor;
    /**
     * Null when no ad is pending: set by loadInterstitialAd, cleared by the listener when the ad
     * closes or fails to load.
     */
    private InterstitialAd interstitialAd;

    /**
     * Reads a bundled asset as text, putting one newline between lines and none at the end, so
     * lines a and b read back as a, newline, b. An empty asset gives an empty string; an
     * IOException gives null.
     */
    private String readAsset(Context context, String fileName) {
        BufferedReader reader = null;
        StringBuilder builder;
        boolean firstLine;
        String line;
        try {
            builder = new StringBuilder();
            reader = new BufferedReader(new InputStreamReader(
                    context.getAssets().open(fileName)));
            firstLine = true;
            while ((line = reader.readLine()) != null) {
                if (firstLine) {
                    firstLine = false;
                } else {
                    builder.append('\n');
                }
                builder.append(line);
            }
            return builder.toString();
        } catch (IOException ignored) {
            // Unreadable asset: fall through and return null.
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        return null;
    }

    /**
     * Adds a new banner view to the given container and requests an anchored adaptive banner as
     * wide as the screen in dp, using the adaptive_banner ad unit string.
     */
    private void loadBannerAd(FrameLayout frameLayout) {
        AdView adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.adaptive_banner));
        frameLayout.addView(adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("YOUR_TEST_DEVICE_ID");
        AdRequest adRequest = builder.build();

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Pixels to dp, truncated: 1080 px at density 3.0 gives 360, and 1080 at 2.625 gives 411
        // from 411.43.
        int adWidth = (int) (widthPixels / density);

        // Get the ad size for the screen width in dp.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(ContactListActivity.this, adWidth);

        // Set the ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad.
        adView.loadAd(adRequest);
    }

    /**
     * Sets both cstate and ccmpny on the intent on every path, either the looked-up values or two
     * empty strings. The number is cut to its last 10 characters when it is 11, 12 or 13 long,
     * then its first 5 and first 4 characters are searched in two asset tables, the 5-character
     * table first.
     */
    private void putCarrierExtras(String number, Context context, Intent intent) {

        String localNumber = number;

        // At most one of the three checks matches, because each leaves exactly 10 characters: 11
        // drops 1, 12 drops 2, 13 drops 3. Any other length is kept as is.
        if (localNumber.length() == 11) {
            localNumber = localNumber.substring(1, 11);
        }

        if (localNumber.length() == 12) {
            localNumber = localNumber.substring(2, 12);
        }

        if (localNumber.length() == 13) {
            localNumber = localNumber.substring(3, 13);
        }

        CarrierLookup carrierLookup = new CarrierLookup();

        // Numbers of 5 or fewer characters after trimming get no lookup and take the empty extras
        // of the final else.
        if (localNumber != null && localNumber.length() > 5) {

            String prefix5 = localNumber.substring(0, 5);
            String prefix4 = localNumber.substring(0, 4);

            String data5 = readAsset(context, "data5.txt");
            String data4 = readAsset(context, "data4.txt");

            // A 5-character prefix match wins, and the entry runs from 6 to 100 characters past
            // the match start. Otherwise the 4-character table is used, with the entry running
            // from 5 to 100 past its match.
            int indexOf = data5.indexOf(prefix5);
            String entry;
            if (indexOf == -1) {
                int n = data4.indexOf(prefix4);
                entry = data4.substring(n + 5, n + 100);
            } else {
                entry = data5.substring(indexOf + 6, indexOf + 100);
            }

            // Company comes from the lookup result; state is read from a field of the same
            // CarrierLookup instance after lookup has run.
            String company = carrierLookup.lookup(entry).company;
            String state = carrierLookup.state;

            // Each value needs at least 2 characters; if either is shorter, both extras become
            // empty, so neither is passed on alone.
            if (company.length() >= 2 && state.length() >= 2) {
                intent.putExtra("cstate", state);
                intent.putExtra("ccmpny", company);
            } else {
                intent.putExtra("cstate", "");
                intent.putExtra("ccmpny", "");
            }
        } else {
            intent.putExtra("cstate", "");
            intent.putExtra("ccmpny", "");
        }
    }

    /**
     * Runs one provider query per data kind, contacts first, so the id map exists before
     * loadPhones and loadEmails attach rows to it by CONTACT_ID. The list keeps the provider's row
     * order and is stored in contacts only at the end. An empty result leaves both the list and
     * the map empty.
     */
    private void loadContacts() {
        String[] projection = new String[]{
                ContactsContract.Contacts._ID,
                ContactsContract.Contacts.DISPLAY_NAME,
        };

        ArrayList<ContactEntry> list = new ArrayList<ContactEntry>();
        contactCursor = this.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                projection,
                null,
                null,
                null);
        // Map and list hold the same entry objects, so phones and emails added through the map
        // show up in the list.
        Map<String, ContactEntry> contactsMap = new HashMap<String, ContactEntry>(contactCursor.getCount());

        if (contactCursor.moveToFirst()) {
            final int idPosition = contactCursor.getColumnIndex(ContactsContract.Contacts._ID);
            final int namePosition = contactCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);

            do {
                String contactId = contactCursor.getString(idPosition);
                String contactDisplayName = contactCursor.getString(namePosition);

                ContactEntry entry = new ContactEntry(contactId, contactDisplayName);
                contactsMap.put(contactId, entry);

                list.add(entry);
            }
            while (contactCursor.moveToNext());
        }
        contactCursor.close();

        loadPhones(contactsMap);
        loadEmails(contactsMap);
        this.contacts = list;
    }

    private void playEnterAnimation() {
        overridePendingTransition(R.anim.enter1, R.anim.enter2);
    }

    private void playExitAnimation() {
        overridePendingTransition(R.anim.exit1, R.anim.exit2);
    }

    /**
     * Creates a fresh interstitial and starts loading it; onResume calls this each time, replacing
     * any earlier ad. The listener nulls the field when the ad closes or fails, and the failure
     * callback logs the error code.
     */
    public void loadInterstitialAd(Context context) {
        this.interstitialAd = new InterstitialAd(context);
        this.interstitialAd.setAdUnitId(context.getResources().getString(R.string.admob_interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        this.interstitialAd.loadAd(adRequest);
        this.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                ContactListActivity.this.interstitialAd = null;
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                ContactListActivity.this.interstitialAd = null;
                Log.i("dsityadmobintr", "onAdFailedToLoad: " + i);
            }


            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Log.i("dsityadmobintr", "onAdLeftApplication: ");
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
    }

    /**
     * Adds each email row to the contact whose id matches its CONTACT_ID; the label is the
     * provider's type label, with Custom used for a custom type. Rows come in provider order, so a
     * contact's first email, the one shown and passed on, is the first row returned for it.
     */
    public void loadEmails(Map<String, ContactEntry> map) {
        String[] projection = new String[]{
                ContactsContract.CommonDataKinds.Email.ADDRESS,
                ContactsContract.CommonDataKinds.Email.TYPE,
                ContactsContract.CommonDataKinds.Email.CONTACT_ID,
        };

        Cursor emailCursor = this.getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                projection,
                null,
                null,
                null);

        if (emailCursor.moveToFirst()) {
            final int contactEmailAddressPosition = emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS);
            final int contactEmailTypePosition = emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.TYPE);
            final int contactEmailIdPosition = emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.CONTACT_ID);

            // Both paths must call moveToNext; without it in the skip branch, the loop would stay
            // on the same row.
            while (!emailCursor.isAfterLast()) {
                String email = emailCursor.getString(contactEmailAddressPosition);
                String contactId = emailCursor.getString(contactEmailIdPosition);
                int type = emailCursor.getInt(contactEmailTypePosition);

                ContactEntry contact = map.get(contactId);

                if (contact == null) {
                    // Skip rows whose contact is unknown.
                    emailCursor.moveToNext();
                    continue;
                }
                contact.addEmail(email, ContactsContract.CommonDataKinds.Email.getTypeLabel(getResources(), type, "Custom").toString());

                emailCursor.moveToNext();
            }
        }
        emailCursor.close();
    }

    /**
     * Rebuilds the adapter from entries whose lowercased name contains the query, and the caller
     * lowercases the query, so matching ignores case. An empty query matches every entry. The
     * contacts list itself is never narrowed, so each keystroke filters from all contacts, not
     * from the last result.
     */
    void filterContacts(String query) {
        ArrayList<ContactEntry> contactsFiltered = new ArrayList<>();

        for (ContactEntry contactEntry : contacts) {
            if (contactEntry.name.toLowerCase().contains(query)) {
                contactsFiltered.add(contactEntry);
            }
        }
        adapter = new ContactListAdapter(this, contactsFiltered);
        listView.setAdapter(adapter);
    }


    /**
     * Same join as loadEmails, for phone rows; rows whose CONTACT_ID is not in the map are
     * skipped.
     */
    public void loadPhones(Map<String, ContactEntry> map) {
        String[] projection = new String[]{
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.TYPE,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
        };
        Cursor phoneCursor = this.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection,
                null,
                null,
                null);

        if (phoneCursor.moveToFirst()) {

            final int contactPhoneIdPosition = phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID);
            final int contactPhoneTypePosition = phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE);

            final int contactPhoneNumberPosition = phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);

            while (!phoneCursor.isAfterLast()) {
                String number = phoneCursor.getString(contactPhoneNumberPosition);

                String contactId = phoneCursor.getString(contactPhoneIdPosition);

                ContactEntry contact = map.get(contactId);

                if (contact == null) {
                    // Skip rows whose contact is unknown.
                    phoneCursor.moveToNext();
                    continue;
                }

                // The label uses the provider's type label for this row's type, with Custom used
                // for a custom type.
                int type = phoneCursor.getInt(contactPhoneTypePosition);
                String tag = ContactsContract.CommonDataKinds.Phone.getTypeLabel(getResources(), type, "Custom").toString();
                contact.addPhone(number, tag);
                phoneCursor.moveToNext();
            }
        }
        phoneCursor.close();
    }

    @Override
    public void onBackPressed() {
        // Back does nothing while the progress layout is visible, that is, until onPostExecute
        // hides it after loading.
        if (progressLayout.getVisibility() != View.VISIBLE) {
            super.onBackPressed();
            playExitAnimation();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_contact_list);
        loadBannerAd((FrameLayout) findViewById(R.id.adview_container_adbanner));
        loadBannerAd((FrameLayout) findViewById(R.id.adview_container_adbanner2));

        listView = findViewById(R.id.rv_cntctlst);
        progressLayout = findViewById(R.id.rl_progress);
        backButton = findViewById(R.id.back);

        // The contact queries run on a background thread; all view work waits for onPostExecute,
        // which runs on the main thread after loadContacts returns.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
            }

            @Override
            protected Void doInBackground(Void... params) {
                loadContacts();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                progressLayout.setVisibility(View.GONE);
                adapter = new ContactListAdapter(ContactListActivity.this, contacts);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ContactEntry contact = adapter.getItem(position);

                        Intent intent = new Intent(ContactListActivity.this, ContactdetailActivity.class);

                        // All five extras are set on every path, with empty strings for missing
                        // values, because the detail screen calls equals on each of them.
                        if (contact.name == null || contact.name.length() <= 0) {
                            intent.putExtra("cname", "");
                        } else {
                            intent.putExtra("cname", contact.name);
                        }

                        if (contact.phones.size() > 0 && contact.phones.get(0) != null) {

                            selectedPhone = contact.phones.get(0).number;

                            // Only spaces and plus signs are removed, before the length-based
                            // trimming in putCarrierExtras: +12 3456789012 becomes 123456789012,
                            // 12 characters, and then 3456789012.
                            selectedPhone = selectedPhone.replace(" ", "");
                            selectedPhone = selectedPhone.replace("+", "");

                            intent.putExtra("cphone", selectedPhone);

                            putCarrierExtras(selectedPhone, ContactListActivity.this, intent);

                        } else {
                            intent.putExtra("cphone", "");
                            intent.putExtra("cstate", "");
                            intent.putExtra("ccmpny", "");
                        }

                        if (contact.emails.size() > 0 && contact.emails.get(0) != null) {
                            intent.putExtra("cemail", contact.emails.get(0).address);
                        } else {
                            intent.putExtra("cemail", "");
                        }

                        // The interstitial is shown after the detail activity starts, and the
                        // enter transition is applied last.
                        startActivity(intent);
                        showInterstitialAd();
                        playEnterAnimation();

                    }
                });

                backButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
                // The search listener is attached only here, after contacts is set, so
                // filterContacts never runs before the load finishes.
                searchBox = findViewById(R.id.editSearches);
                searchBox.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        filterContacts(s.toString().toLowerCase());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
            }
        }.execute();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (contactCursor != null) {
            contactCursor.close();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadInterstitialAd(ContactListActivity.this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (contactCursor != null) {
            contactCursor.close();
        }
    }

    /**
     * Shows the ad only when one exists and has finished loading; otherwise the tap just opens the
     * detail screen.
     */
    public void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
