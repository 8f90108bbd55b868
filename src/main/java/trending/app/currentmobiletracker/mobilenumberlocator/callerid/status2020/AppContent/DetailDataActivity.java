/*
 * Shows a detail screen for one entry chosen by the integer "position" extra, filling the title
 * and step texts from the parallel SimaActivity arrays at that index. onCreate must read position
 * and build the step strings before initViews runs, because initViews reads them to fill the
 * views. The video row is gated: while the static rateAllowed flag is true, a tap opens this app's
 * Play Store listing and clears both flags, and the next onResume then opens the video link once.
 * Later taps open the video directly. The step-1 value opens the entry's website, and the store
 * button opens a per-position Play Store listing.
 */
package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.R;

public class DetailDataActivity extends AppCompatActivity {
    /**
     * Static, so once a tap clears it, it stays false for every later instance of this screen
     * until the process ends.
     */
    public static boolean rateAllowed = true;
    /**
     * False only between a rating tap and the next onResume; onResume sets it back to true so the
     * video opens once per rating tap.
     */
    boolean awaitingPlayStoreReturn = true;
    private RelativeLayout video;
    private ImageView videoImage;
    private TextView titleText;
    private TextView detailText,secondDetailText;
    private TextView step1ValueText;
    private TextView step2ValueText,step3ValueText;
    private TextView playStoreButton;
    private SpannableString coloredText;
    /**
     * Index into the SimaActivity arrays, read from the intent in onCreate; it must be valid for
     * operatorNames, operatorWebsites and operatorVideos alike.
     */
    private int position;
    private String detailMessage,hindiDetailMessage;
    private String step2Text;
    private String step3Text;

    /**
     * Binds the views and fills them from fields set in onCreate, so it must run after position,
     * step2Text, step3Text and both detail messages are assigned; called earlier, Html.fromHtml
     * would receive null.
     */
    private void initViews() {
        video = (RelativeLayout) findViewById(R.id.layoutVideo);
        videoImage = (ImageView) findViewById(R.id.imgVideo1);
        titleText = (TextView) findViewById(R.id.txtTitle);
        titleText.setText("How to Know Your "+SimaActivity.operatorNames[position]+" number call details (Show Video)");
        detailText = (TextView) findViewById(R.id.txtDetail);
        secondDetailText = (TextView) findViewById(R.id.txtDetail1);
        step1ValueText = (TextView) findViewById(R.id.txtStep1Value);
        step2ValueText = (TextView) findViewById(R.id.txtStep2Value);
        step3ValueText = (TextView) findViewById(R.id.txtStep3Value);

        // Html.fromHtml renders the markup, so the wrapping tags are not shown as literal text.
        step2ValueText.setText(Html.fromHtml(step2Text));
        step3ValueText.setText(Html.fromHtml(step3Text));
        detailText.setText(detailMessage);
        secondDetailText.setText(hindiDetailMessage);

        playStoreButton = (TextView) findViewById(R.id.img1);

        ImageView facebookButton = (ImageView) findViewById(R.id.img2);
        ImageView twitterButton = (ImageView) findViewById(R.id.img3);
        playStoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String storeLink;
                // Only positions 0 through 8 have a listing; any other value, for example 9 or -1,
                // reaches the final else and returns without opening anything.
                if (position == 0)
                    storeLink = "https://play.google.com/store/apps/details?id=com.myairtelapp";
                else if (position == 1)
                    storeLink = "https://play.google.com/store/apps/details?id=com.aircel.pocketassist";
                else if (position == 2)
                    storeLink = "https://play.google.com/store/apps/details?id=com.ideacellular.myidea";
                else if (position == 3)
                    storeLink = "https://play.google.com/store/apps/details?id=com.mventus.selfcare.activity";
                else if (position == 4)
                    storeLink = "https://play.google.com/store/apps/details?id=com.telenor.india";
                else if (position == 5)
                    storeLink = "https://play.google.com/store/apps/details?id=com.selfcare.tatadocomo";
                else if (position == 6)
                    storeLink = "https://play.google.com/store/apps/details?id=com.jio.myjio";
                else if (position == 7)
                    storeLink = "https://play.google.com/store/apps/details?id=in.bsnl.portal.bsnlportal";
                else if (position == 8)
                    storeLink = "https://play.google.com/store/apps/details?id=com.rts.ic.ym";
                else
                    return;
                DetailDataActivity.this.openLink(storeLink);
            }
        });

    }

    /**
     * Opens a link with an ACTION_VIEW intent; when no installed activity can handle it,
     * startActivity throws ActivityNotFoundException and a toast is shown instead of the screen
     * crashing.
     */
    public void openLink(String link) {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            startActivity(i);
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs first, then finish ends this activity.
        super.onBackPressed();
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_detail_data);
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DetailDataActivity.this.onBackPressed();
            }
        });
        coloredText = new SpannableString(SimOwnerConstants.title);
        // The white span covers the whole title, from index 0 up to title.length().
        coloredText.setSpan(new ForegroundColorSpan(Color.WHITE), 0, SimOwnerConstants.title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // getExtras() is dereferenced directly, so the launching intent must carry extras; if the
        // "position" key is missing, getInt returns 0.
        position = getIntent().getExtras().getInt("position");

        // Second detail message, which initViews shows in secondDetailText.
        hindiDetailMessage="\u0905\u092c \u0906\u092a \u0915\u0948\u0938\u0947 \u0915\u093f\u0938\u0940 \u092d\u0940 \u0928\u0902\u092c\u0930 \u0915\u0940 \u0915\u0949\u0932 \u0939\u093f\u0938\u094d\u091f\u094d\u0930\u0940 \u0926\u0947\u0916 \u0938\u0915\u0924\u0947 \u0939\u0947, \u0938\u093f\u0930\u094d\u092b\u093c \u090f\u0915 \u0905\u092a\u094d\u0932\u0940\u0915\u0947\u0936\u0928 \u0915\u0947 \u0926\u094d\u0935\u093e\u0930\u093e \u0914\u0930 \u091c\u093e\u0928 \u0938\u0915\u0924\u0947 \u0939\u0947, \u0914\u0930 \u0909\u0938\u0915\u0940 \u0915\u094d\u092f\u093e \u091f\u093e\u0907\u092e\u093f\u0902\u0917 \u0939\u0947, \u0914\u0930 \u0915\u093f\u0924\u0928\u0940 \u0926\u0947\u0930 \u092c\u093e\u0924 \u0915\u0940 \u0917\u0908 \u0939\u0947, \u092f\u0939 \u0905\u092a\u0932\u093f\u0915\u0947\u0936\u0928 \u0906\u092a\u0915\u0947 \u0932\u093f\u090f \u092c\u0939\u0941\u0924 \u091c\u093c\u094d\u092f\u093e\u0926\u093e \u0909\u092a\u092f\u094b\u0917\u0940 \u0939\u094b \u0938\u0915\u0924\u0940 \u0939\u0947, \u0905\u0917\u0930 \u0906\u092a \u0905\u092a\u0928\u0947 \u0918\u0930 \u092e\u0947 \u0915\u093f\u0938\u0940 \u0915\u0940 \u0915\u0949\u0932 \u0921\u0940\u091f\u0947\u0932 \u0926\u0947\u0916\u0928\u093e \u091a\u093e\u0939\u0924\u0947 \u0939\u0948, \u092f\u093e \u092b\u093f\u0930 \u0905\u092a\u0928\u0940 \u0917\u0930\u094d\u0932\u092b\u093c\u094d\u0930\u0947\u0902\u0921 \u0915\u0940 \u0915\u0949\u0932 \u0921\u0940\u091f\u0947\u0932 \u0926\u0947\u0916\u0928\u093e \u091a\u093e\u0939\u0924\u0947 \u0939\u0948, \u0924\u094b \u0905\u092d\u0940 \u0907\u0938 \u0905\u092a\u0932\u093f\u0915\u0947\u0936\u0928 \u0915\u094b \u0921\u093e\u0909\u0928\u0932\u094b\u0921 \u0915\u0930 \u0932\u0947.";
        detailMessage = "Now, You can see the call history of any number, just by one application, you can learn more about where the call has been made from that number, and what timing is it, " +
                "and how much" +
                "it has been talked late, this application can be very useful to you, " +
                "if you want to see someones's call details in your home, or if you want to see your girlfriend's call details, now Download this application.";
        String detailMessage3 = " <html> Go to this <a href=" + SimaActivity.operatorWebsites[position] + "</a> " + SimaActivity.operatorNames[position] + " official Websites. \n </html>";
        step2Text = " <html> Open this Application and Register If Not.</html> ";
        // Inserts the operator name at position, so position must already be read by this point.
        step3Text = " <html> Login your " + SimaActivity.operatorNames[position] + " account then go to call history option.then click and get it call details.</html>";
        // Must come after the strings above and before the two listener lines below, since those
        // lines use views that initViews looks up.
        initViews();
        // The video row goes through the rating gate in RateAppListener; the step-1 value opens
        // the entry's website.
        video.setOnClickListener(new RateAppListener(this));
        step1ValueText.setOnClickListener(new OpenWebsiteListener(this));

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Second half of the rating gate: after a rating tap both flags are false, so the next
        // resume shows the video image and opens operatorVideos[position]. Resetting
        // awaitingPlayStoreReturn keeps later resumes from reopening the video.
        if (!rateAllowed && !this.awaitingPlayStoreReturn) {
            this.videoImage.setVisibility(View.VISIBLE);
            String url = SimaActivity.operatorVideos[position];
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
            this.awaitingPlayStoreReturn = true;
        }
    }

    /**
     * Keeps the activity passed in and opens operatorWebsites at that activity's position with a
     * plain ACTION_VIEW intent.
     */
    class OpenWebsiteListener implements View.OnClickListener {
        final DetailDataActivity activity;

        OpenWebsiteListener(DetailDataActivity detailDataActivity) {
            this.activity = detailDataActivity;
        }

        @Override
        public void onClick(View v) {
            String url = SimaActivity.operatorWebsites[activity.position];
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        }
    }

    class RateAppListener implements View.OnClickListener {
        /**
         * The argument is not stored; the inner class reaches the enclosing activity through
         * DetailDataActivity.this.
         */
        RateAppListener(DetailDataActivity detailDataActivity) {
        }

        @Override
        public void onClick(View v) {
            // First tap since the process started: sends the user to this app's own listing, built
            // from getPackageName(), then clears rateAllowed and awaitingPlayStoreReturn so that
            // the next onResume opens the video.
            if (DetailDataActivity.rateAllowed) {
                DetailDataActivity.this.openLink("https://play.google.com/store/apps/details?id=" + DetailDataActivity.this.getPackageName());
                DetailDataActivity.rateAllowed = false;
                DetailDataActivity.this.awaitingPlayStoreReturn = false;
                return;
            }
            // Once rating has been offered, each tap opens the video link for this position
            // directly.
            String url = SimaActivity.operatorVideos[position];
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            DetailDataActivity.this.startActivity(intent);
        }
    }
}
