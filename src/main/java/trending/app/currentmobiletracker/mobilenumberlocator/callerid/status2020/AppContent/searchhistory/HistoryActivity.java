/*
 * Shows the saved search history in a vertical list and keeps one interstitial ad ready for the
 * rest of the screen to show. bindViews fills backButton and the list, so setListeners must run
 * after it or the click listener has no view to attach to. Each onResume requests a new ad and
 * overwrites the previous one. When an ad closes or fails, the field is reset to null, so
 * showInterstitialAd does nothing until the next resume loads another.
 */
package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.searchhistory;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.R;

/**
 * Lists the saved numbers, newest first; HistoryAdapter opens the detail screen for a row.
 */
public class HistoryActivity extends BaseHistoryActivity {
    private RecyclerView historyList;
    private ImageView backButton;
    /**
     * Replaced on every resume and set to null after the ad closes or fails to load;
     * showInterstitialAd checks it for null.
     */
    private InterstitialAd interstitialAd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    public void bindViews() {
        backButton = (ImageView) findViewById(R.id.ivBack);
        historyList = (RecyclerView) findViewById(R.id.rvHistory);
        historyList.setLayoutManager(new LinearLayoutManager(this));
        // The stored history is read once, when the views are bound, and the adapter gets this
        // activity as its context.
        historyList.setAdapter(new HistoryAdapter(this, new SearchHistoryStore().loadHistory(this)));
    }

    @Override
    public void setListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The on-screen back arrow behaves exactly like the system Back key.
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading on every resume means the ad that gets shown is always the one requested most
        // recently.
        loadInterstitialAd(this);
    }

    private void loadInterstitialAd(Context context) {
        this.interstitialAd = new InterstitialAd(context);
        this.interstitialAd.setAdUnitId(context.getResources().getString(R.string.admob_interstitial));
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
        // Resetting the field on close keeps a shown ad from being shown a second time. Resetting
        // it on failure keeps a dead ad from being kept.
        this.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                HistoryActivity.this.interstitialAd = null;
            }

            @Override
            public void onAdFailedToLoad(int i) {
                HistoryActivity.this.interstitialAd = null;
            }
        });
    }

    public void showInterstitialAd() {
        // isLoaded covers the gap between loadAd and the ad arriving, when there would be nothing
        // to display.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
