/*
 * Validates a typed number, records it in the search history kept by SearchHistoryStore and opens
 * TrackerHistoryDetails for it. The search button drives searchNumber, which loads the whole
 * history, edits it in memory and saves it back before starting the next screen.
 */
package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.searchhistory.SearchHistoryStore;
import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.searchhistory.TrackerHistoryDetails;
import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.R;

/**
 * Number search. A number of 10 characters (spaces removed) goes to the head of the search
 * history and opens TrackerHistoryDetails with the extras HistoryAdapter sends for that entry.
 */
public class MobileNumberLocationActivity extends AppCompatActivity {
    private EditText numberInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_number_location);
        numberInput = (EditText) findViewById(R.id.edtNumber);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.btnSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchNumber();
            }
        });
    }

    private void searchNumber() {
        // Only plain spaces are removed, so '98765 43210' becomes '9876543210', while dashes or a
        // leading '+' stay and count toward the length.
        String number = numberInput.getText().toString().replace(" ", "");
        if (number.length() == 0) {
            Toast.makeText(this, "Please Enter Mobile Number!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (number.length() != 10) {
            Toast.makeText(this, "Enter a 10 digit number", Toast.LENGTH_SHORT).show();
            return;
        }
        SearchHistoryStore store = new SearchHistoryStore();
        ArrayList<String> history = store.loadHistory(this);
        // remove(Object) drops the first equal entry before the number is put at index 0, so
        // searching '9876543210' again moves it to the top instead of listing it twice.
        history.remove(number);
        history.add(0, number);
        store.saveHistory(this, history);

        Intent intent = new Intent(this, TrackerHistoryDetails.class);
        // 'number' carries the first four characters, e.g. '9876', and 'original' carries the full
        // ten.
        intent.putExtra("number", number.substring(0, 4));
        intent.putExtra("original", number);
        startActivity(intent);
    }
}
