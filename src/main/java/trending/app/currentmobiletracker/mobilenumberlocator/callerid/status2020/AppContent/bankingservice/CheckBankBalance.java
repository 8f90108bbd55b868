/*
 * Fills the screen from the intent extras bankName, image, enquiry and customer, and wires each
 * shown number to a dial button through showNumber.
 */
package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.bankingservice;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.R;

/**
 * One bank's balance-enquiry and customer-care numbers, each with a button that opens the dialer.
 */
public class CheckBankBalance extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_bank_balance);
        // The image extra is a drawable name resolved with getIdentifier, which returns 0 when no
        // drawable has that name.
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.tvBankName)).setText(intent.getStringExtra("bankName"));
        ((ImageView) findViewById(R.id.ivBank)).setImageResource(
                getResources().getIdentifier(intent.getStringExtra("image"), "drawable", getPackageName()));
        showNumber(R.id.tvEnquiry, R.id.btnEnquiry, intent.getStringExtra("enquiry"));
        showNumber(R.id.tvCustomer, R.id.btnCustomer, intent.getStringExtra("customer"));
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * The number is captured as final so the click listener dials exactly the text shown next to
     * its button.
     */
    private void showNumber(int textId, int buttonId, final String number) {
        ((TextView) findViewById(textId)).setText(number);
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in and needs no call
                // permission; Uri.encode escapes characters such as '#' and spaces so they stay
                // part of the number.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(number))));
            }
        });
    }
}
