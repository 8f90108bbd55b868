/*
 * Fills each contact-list row with the contact's name, first phone number and first email, plus a
 * carrier name, state and card image looked up from two text assets. getView binds a new or
 * recycled row, strips spaces and plus signs from the number and passes it, with the row's views,
 * to lookupCarrier. lookupCarrier trims the number to a local form and reads both assets through
 * readAsset. It then finds a five- or four-character prefix in them and hands a fixed-width slice
 * to CarrierLookup. The number field is shared by all rows.
 */
package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.contactlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.CarrierLookup;
import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.R;

public class ContactListAdapter extends ArrayAdapter<ContactEntry> {
    /**
     * Overwritten by every getView call that has a phone, so it holds the number of the most
     * recently bound row, not of any particular position.
     */
    String number = null;

    public ContactListAdapter(Context context, ArrayList<ContactEntry> users) {
        super(context, 0, users);
    }

    /**
     * Returns the whole asset as one string with lines joined by a single newline and no trailing
     * one, e.g. lines "a" and "b" give "a\nb". Returns null when opening or reading fails; the
     * reader is closed in finally on both paths.
     */
    private String readAsset(Context context, String fileName) {
        BufferedReader reader = null;
        try {
            StringBuilder buf = new StringBuilder();
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName)));

            // do reading, usually loop until end of file reading
            String mLine;
            boolean firstLine = true;
            while ((mLine = reader.readLine()) != null) {
                if (firstLine) {
                    firstLine = false;
                } else {
                    buf.append('\n');
                }
                buf.append(mLine);
            }

            return buf.toString();
        } catch (IOException e) {

        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
        return null;
    }

    private void lookupCarrier(final String phoneNumber, Context context, final TextView txtCompny, final TextView txtState, final ImageView imgCntProflPhto) {
        // Strip a leading prefix or country code down to the local number
        String phone_number = phoneNumber;
        String number_delete_country_code, number_delete_country_code_11, number_delete_country_code_12;

        // Each step trims only one exact length, in this order: "09876543210" (11) becomes
        // "9876543210", a 12-character value loses its first two characters, a 13-character one
        // its first three, and a 10-character number passes through unchanged.
        if (phone_number.length() == 11) {
            number_delete_country_code = phone_number.substring(1, 11);
        } else {
            number_delete_country_code = phone_number;
        }
        if (number_delete_country_code.length() == 12) {
            number_delete_country_code_11 = number_delete_country_code.substring(2, 12);
        } else {
            number_delete_country_code_11 = number_delete_country_code;
        }

        if (number_delete_country_code_11.length() == 13) {
            number_delete_country_code_12 = number_delete_country_code_11.substring(3, 13);
        } else {
            number_delete_country_code_12 = number_delete_country_code_11;
        }

        String localNumber = number_delete_country_code_12;
        CarrierLookup carrierLookup = new CarrierLookup();

        // Numbers of 5 characters or fewer get no lookup; the row hides its carrier views and
        // shows the unknown card.
        if (localNumber != null && localNumber.length() > 5) {
            txtState.setVisibility(View.VISIBLE);
            String phoneentered;
            // The five-character prefix is searched in data5 first, with the four-character prefix
            // in data4 as the fallback; both assets are re-read on every call.
            phoneentered = localNumber.substring(0, 5);
            String finalString = localNumber.substring(0, 4);

            String data5 = readAsset(context, "data5.txt");
            String data4 = readAsset(context, "data4.txt");

            //Search for values
            String finalCarrierString;
            int start, end;
            String StringFromData;
            // For a match at index i the slice is data5 from i+6 up to i+100 (94 characters), or
            // data4 from i+5 up to i+100 (95 characters), so each skips the matched prefix and the
            // one character after it.
            start = data5.indexOf(phoneentered, 0);
            if (start == -1) {
                //This contains 4 digit search
                start = data4.indexOf(finalString, 0);

                end = start + 5;
                start = end;
                end = end + 95;
                StringFromData = data4.substring(start, end);
            } else {
                end = start + 1;
                start = end + 5;
                end = end + 99;
                StringFromData = data5.substring(start, end);
            }

            // The carrier comes from the parse result, while the state is read from the same
            // CarrierLookup instance once parse has run.
            finalCarrierString = carrierLookup.parse(StringFromData).carrier;
            String state = carrierLookup.state;

            // A carrier or state shorter than two characters makes the row count as unknown, even
            // if the other field parsed.
            if (finalCarrierString.length() < 2 || state.length() < 2) {
                txtState.setText("Unknown");
                txtCompny.setVisibility(View.GONE);
                imgCntProflPhto.setImageResource(R.drawable.card_unknown);
            } else {
                //Set company name and state on view layout
                txtCompny.setVisibility(View.VISIBLE);
                txtCompny.setText(finalCarrierString);
                txtState.setText(state);
                int card;
                // Exact, case-sensitive name match picks the card; two spellings share one card,
                // and any other name falls back to the unknown card.
                switch (finalCarrierString) {
                    case "Bharti Airtel":
                    case "Airtel":
                        card = R.drawable.card_airtel;
                        break;

                    case "Vodafone":
                        card = R.drawable.card_vodafone;
                        break;

                    case "Idea":
                        card = R.drawable.card_idea;
                        break;

                    case "Jio":
                        card = R.drawable.card_jio;
                        break;

                    case "BSNL":
                        card = R.drawable.card_bsnl;
                        break;

                    case "Telenor":
                        card = R.drawable.card_telenor;
                        break;

                    case "Aircel":
                        card = R.drawable.card_aircel;
                        break;

                    case "Tata Docomo":
                        card = R.drawable.card_tata_docomo;
                        break;

                    case "Reliance":
                        card = R.drawable.card_reliance;
                        break;

                    default:
                        card = R.drawable.card_unknown;
                }
                imgCntProflPhto.setImageResource(card);
            }
        } else {
            txtState.setVisibility(View.GONE);
            txtCompny.setVisibility(View.GONE);
            imgCntProflPhto.setImageResource(R.drawable.card_unknown);
        }
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Row views are recycled, so every branch below sets the visibility and text of the
        // carrier and email views explicitly; skipping one would leave values from a previously
        // bound contact on screen.
        ContactEntry entry = getItem(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_contact_item, parent, false);
        }
        TextView txtName = (TextView) convertView.findViewById(R.id.tvName);
        TextView tvEmail = convertView.findViewById(R.id.tvEmail);
        TextView tvPhone = convertView.findViewById(R.id.tvPhone);
        TextView txtCompny = convertView.findViewById(R.id.tvcmpny);
        TextView txtState = convertView.findViewById(R.id.tvstate);
        ImageView imgCntProflPhto = convertView.findViewById(R.id.iv_cntppl);

        if (entry.name != null && entry.name.length() > 0) {
            txtName.setText(entry.name);
        } else {
            txtName.setText("Unknown");
        }
        // Only the first phone is used, e.g. "+91 98765 43210" becomes "919876543210", which
        // lookupCarrier trims to "9876543210".
        if (entry.phones.size() > 0 && entry.phones.get(0) != null) {
            number = entry.phones.get(0).number;
            number = number.replace(" ", "");
            number = number.replace("+", "");
            tvPhone.setText(number);
            lookupCarrier(number, getContext(), txtCompny, txtState, imgCntProflPhto);
        } else {
            tvPhone.setText("No Number");
            txtState.setVisibility(View.GONE);
            // With no number, the company view rather than the state view carries the "Unknown"
            // label.
            txtCompny.setVisibility(View.VISIBLE);
            txtCompny.setText("Unknown");
            imgCntProflPhto.setImageResource(R.drawable.card_unknown);
        }

        // With no first address the email view is hidden, so its placeholder text is set but never
        // seen.
        if (entry.emails.size() > 0 && entry.emails.get(0) != null) {
            tvEmail.setVisibility(View.VISIBLE);
            tvEmail.setText(entry.emails.get(0).address);
        } else {
            tvEmail.setVisibility(View.GONE);
            tvEmail.setText("No Email");
        }

        return convertView;
    }
}
