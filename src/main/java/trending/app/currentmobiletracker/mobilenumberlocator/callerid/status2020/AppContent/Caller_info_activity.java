/*
 * Reads the device's own line details from TelephonyManager once in onCreate and writes them into
 * three text views; nothing updates them afterwards.
 */
package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.R;

/**
 * This phone's own line as callers see it: its number, the network operator and the SIM's country.
 */
public class Caller_info_activity extends AppCompatActivity {

    /**
     * The lint suppressions only silence build-time checks; the phone-state permissions still have
     * to be granted before this screen opens.
     */
    @Override
    @SuppressLint({"MissingPermission", "HardwareIds"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caller_info);
        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Operator name and country are shown as returned, except that the SIM country ISO code
        // comes in lower case, e.g. 'us', and is upper-cased to 'US'.
        TelephonyManager telephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // getLine1Number can yield null or an empty string when the SIM does not store its number;
        // both cases show as 'Unknown'.
        String number = telephony.getLine1Number();
        ((TextView) findViewById(R.id.tvCallerNumber)).setText(TextUtils.isEmpty(number) ? "Unknown" : number);
        ((TextView) findViewById(R.id.tvCallerOperator)).setText(telephony.getNetworkOperatorName());
        ((TextView) findViewById(R.id.tvCallerCountry)).setText(telephony.getSimCountryIso().toUpperCase());
    }
}
