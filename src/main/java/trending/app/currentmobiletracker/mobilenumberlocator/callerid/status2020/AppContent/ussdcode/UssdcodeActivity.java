/*
 * Shows a grid of eight mobile operators. Tapping a card records its position in the static
 * selectedOperator, starts UssdInformation to list that operator's codes, and shows an
 * interstitial ad if one is ready. Each onResume requests a fresh interstitial. The ad listener
 * clears the reference when the ad closes or fails to load, so showInterstitial does nothing until
 * the next load completes. Two banner ads and a back icon are set up in onCreate.
 */
package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.ussdcode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.R;

public class UssdcodeActivity extends AppCompatActivity {
    /**
     * Grid position as a decimal string, "0" to "7", which UssdInformation reads to pick the
     * operator; it stays "0" until a card is tapped.
     */
    public static String selectedOperator = "0";
    private GridView gridView;
    private ImageView backButton;
    private InterstitialAd interstitialAd;

    private void loadInterstitial(final Context context) {
        // Each call replaces any earlier ad object with a new one; the listener attached below
        // clears this field on close or failure.
        this.interstitialAd = new InterstitialAd(context);
        this.interstitialAd.setAdUnitId(context.getResources().getString(R.string.admob_interstitial));
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
        this.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                interstitialAd = null;
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                interstitialAd = null;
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

    private void loadBannerAd(FrameLayout frameLayout) {
        AdView adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.adaptive_banner));
        frameLayout.addView(adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest adRequest = builder.build();
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(outMetrics);
        // Adaptive banner width in dp: 1080 px at density 3.0 gives 360.
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (outMetrics.widthPixels / outMetrics.density)));
        adView.loadAd(adRequest);
    }

    private void applyExitAnimation() {
        overridePendingTransition(R.anim.exit1, R.anim.exit2);
    }

    private void showInterstitial() {
        // Shows nothing if no ad was requested, if loading is still in progress, or if the
        // listener has already cleared the reference.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The exit animation applies to the transition from finishing via back.
        applyExitAnimation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ussd_code);
        FrameLayout adview_container_adbanner = (FrameLayout) findViewById(R.id.adview_container_adbanner);
        FrameLayout adview_container_adbanner2 = (FrameLayout) findViewById(R.id.adview_container_adbanner2);
        loadBannerAd(adview_container_adbanner);
        loadBannerAd(adview_container_adbanner2);
        this.backButton = (ImageView) findViewById(R.id.backBtn);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        this.gridView = (GridView) findViewById(R.id.myGrid);
        this.gridView.setAdapter(new OperatorGridAdapter(this));
        this.gridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
    }

    @Override
    protected void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start and again on returning from UssdInformation, so a new ad is
        // requested for the next tap.
        loadInterstitial(this);
    }

    public static class OperatorGridAdapter extends BaseAdapter {
        /**
         * Names and icons are parallel arrays indexed by grid position; getCount follows
         * operatorIcons, so operatorNames needs at least as many entries.
         */
        public static String[] operatorNames = {"Airtel", "Aircel", "Idea", "Vodafone", "Telenor", "Tata Docomo", "Bsnl", "Reliance"};
        public Integer[] operatorIcons = {R.drawable.card_airtel, R.drawable.card_aircel, R.drawable.card_idea, R.drawable.card_vodafone, R.drawable.card_telenor, R.drawable.card_tata_docomo, R.drawable.card_bsnl, R.drawable.card_reliance};

        @Override
        public int getCount() {
            return this.operatorIcons.length;
        }

        private Context context;

        public OperatorGridAdapter(Context context) {

            this.context = context;
        }

        @Override
        public Object getItem(int position) {
            // Returns the drawable resource id for the position.
            return this.operatorIcons[position];
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            OperatorViewHolder holder;

            if (view == null) {
                // The context must be an Activity for this inflater, and the click handler below
                // further requires a UssdcodeActivity.
                view = ((Activity) this.context).getLayoutInflater().inflate(R.layout.simitem, viewGroup, false);
                holder = new OperatorViewHolder();

                holder.cardView = (LinearLayout) view.findViewById(R.id.card_view1);

                holder.nameView = (TextView) view.findViewById(R.id.txtName);
                holder.iconView = (ImageView) view.findViewById(R.id.iv_img);

                // The holder is stored in the view's tag, so recycled views skip the findViewById
                // lookups.
                view.setTag(holder);
            } else {
                holder = (OperatorViewHolder) view.getTag();
            }
            holder.nameView.setText(operatorNames[position]);
            holder.iconView.setImageResource(this.operatorIcons[position]);
            // The listener is replaced on every call so that a recycled card reports its current
            // position, e.g. the fourth card sets "3".
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("p", "" + position);
                    selectedOperator = String.valueOf(position);
                    Intent intent = new Intent(context, UssdInformation.class);
                    // The interstitial is shown after the next screen starts, and only if it has
                    // already loaded.
                    context.startActivity(intent);
                    ((UssdcodeActivity) context).showInterstitial();
                }
            });
            return view;
        }

        /**
         * Caches one card's three views, which are filled once when the card is inflated.
         */
        public static class OperatorViewHolder {

            TextView nameView;
            LinearLayout cardView;
            ImageView iconView;
        }
    }
}
