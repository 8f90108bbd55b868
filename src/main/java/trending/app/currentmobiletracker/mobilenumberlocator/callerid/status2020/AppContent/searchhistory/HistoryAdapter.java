/*
 * Lists saved search strings in a RecyclerView and opens TrackerHistoryDetails when a row or its
 * arrow is tapped. Each bind sets the row text and installs two identical click handlers. These
 * strip spaces and accept only four- or ten-character results. They pass a four-character prefix
 * as "number" and the unaltered entry as "original", then ask the hosting HistoryActivity to show
 * an interstitial ad. The context is the HistoryActivity given to the constructor, and the click
 * handlers cast it back to reach showInterstitialAd.
 */
package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.searchhistory;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.R;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {


    /**
     * Backing list, stored by reference; getItemCount and every bind read it directly, so later
     * changes appear once the adapter is notified.
     */
    public ArrayList<String> items;
    public Context context;


    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView numberView;
        public LinearLayout rowLayout;
        ImageView arrowView;

        public HistoryViewHolder(View view) {
            super(view);
            this.numberView = (TextView) view.findViewById(R.id.txtNumber);
            this.rowLayout = (LinearLayout) view.findViewById(R.id.llMain);
            arrowView = view.findViewById(R.id.arrow);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }


    public HistoryAdapter(HistoryActivity activity, ArrayList<String> list) {
        this.items = list;
        this.context = activity;
    }


    @Override
    public void onBindViewHolder(HistoryViewHolder viewHolder, final int position) {


        viewHolder.arrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, TrackerHistoryDetails.class);
                // Example: "98765 43210" becomes "9876543210", length 10, so "9876" is sent as
                // number; "1234" is sent unchanged; any other length makes the tap do nothing.
                String number = items.get(position).replace(" ", "");
                if (number.length() == 4 || number.length() == 10) {
                    if (number.length() == 10) {
                        number = number.substring(0, 4);
                        Log.d("mobile", number);
                    }
                    intent.putExtra("number", number);
                    intent.putExtra("original", items.get(position));
                    // The ad is requested right after the details screen starts, and the cast
                    // requires the context to be a HistoryActivity.
                    context.startActivity(intent);
                    ((HistoryActivity) context).showInterstitialAd();
                }
            }
        });
        viewHolder.numberView.setText(this.items.get(position));
        // Same handling as the arrow, so tapping anywhere on the row behaves identically.
        viewHolder.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, TrackerHistoryDetails.class);
                String number = items.get(position).replace(" ", "");
                if (number.length() == 4 || number.length() == 10) {
                    if (number.length() == 10) {
                        number = number.substring(0, 4);
                        Log.d("mobile", number);
                    }
                    intent.putExtra("number", number);
                    intent.putExtra("original", items.get(position));
                    context.startActivity(intent);
                    ((HistoryActivity) context).showInterstitialAd();
                }
            }
        });
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new HistoryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_row, viewGroup, false));
    }
}
