/*
 * Gives history screens a fixed startup order: set the layout from getLayoutId, then call
 * bindViews, then setListeners.
 */
package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.searchhistory;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseHistoryActivity extends AppCompatActivity {

    public abstract int getLayoutId();
    public abstract void bindViews();
    public abstract void setListeners();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Runs after setContentView so that view lookups find the inflated views; setListeners
        // follows because it attaches handlers to the views bound here.
        bindViews();
        setListeners();
    }
}
