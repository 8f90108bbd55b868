/*
 * Shows two lists from static, index-aligned arrays: the codes through DialerAdapter and the
 * operator names through a plain ArrayAdapter. A tap on an operator sends only its list position,
 * so DetailDataActivity has to index these same public arrays. Reordering or adding an operator
 * means changing every array together.
 */
package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.R;

/**
 * SIM info: each operator's code for showing the SIM's own number (DialerAdapter), and the
 * operators, each opening DetailDataActivity by its "position". All arrays share one order.
 */
public class SimaActivity extends AppCompatActivity {
    public static String[] operatorNames = {"Airtel", "Aircel", "Idea", "Vodafone", "Telenor", "Tata Docomo", "Jio", "BSNL", "Reliance"};
    public static String[] operatorWebsites = {"https://www.airtel.in", "https://www.aircel.com", "https://www.ideacellular.com",
            "https://www.vodafone.in", "https://www.telenor.in", "https://www.tatadocomo.com", "https://www.jio.com",
            "https://www.bsnl.co.in", "https://www.rcom.co.in"};
    /**
     * Both arrays are sized from operatorNames and filled by the static block below, which runs
     * once when the class is loaded, before any screen reads them.
     */
    public static String[] operatorVideos = new String[operatorNames.length];
    public static String[] titles = new String[operatorNames.length];
    /**
     * Holds one code per operator in operatorNames order, nine entries in each array; some codes
     * repeat, e.g. '*1#' three times, so entries are matched by index, not by value.
     */
    public static String[] numbers = {"*282#", "*888#", "*1#", "*111*2#", "*555#", "*580#", "*1#", "*222#", "*1#"};

    static {
        for (int i = 0; i < operatorNames.length; i++) {
            // Spaces in the name become '+' for the query string, so a name 'A B' gives
            // 'A+B+call+details'; other characters are inserted as they are.
            operatorVideos[i] = "https://www.youtube.com/results?search_query=" + operatorNames[i].replace(' ', '+') + "+call+details";
            titles[i] = "Know your " + operatorNames[i] + " number";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sima);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        RecyclerView numberList = (RecyclerView) findViewById(R.id.rvNumbers);
        numberList.setLayoutManager(new LinearLayoutManager(this));
        numberList.setAdapter(new DialerAdapter(this, numbers));

        ListView operatorList = (ListView) findViewById(R.id.lvOperators);
        operatorList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, operatorNames));
        operatorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SimaActivity.this, DetailDataActivity.class);
                // position is the row index in operatorNames, e.g. 0 for the first operator; no
                // other data is passed.
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
    }
}
