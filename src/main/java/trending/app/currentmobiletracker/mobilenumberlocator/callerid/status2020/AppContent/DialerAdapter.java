/*
 * Backs a RecyclerView list in which each row pairs a title from SimaActivity.titles with the
 * number at the same position in the array given to the constructor. onCreateViewHolder inflates
 * an item2 row and caches its three views in a ContactViewHolder. onBindViewHolder fills those
 * views and wires the row's button to open the dialer with that number filled in, without placing
 * the call.
 */
package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.R;

/**
 * Lists numbers with their titles, each with a button that opens the dialer.
 */
public class DialerAdapter extends RecyclerView.Adapter<DialerAdapter.ContactViewHolder> {
    private LayoutInflater inflater;
    private Activity activity;
    String[] numbers = new String[8];
    public DialerAdapter(Activity activity, String[] numbers) {
        this.activity = activity;

        this.inflater = LayoutInflater.from(activity);
        this.numbers = numbers;
    }

    @Override
    public int getItemCount() {
        // The row count comes from numbers alone, so SimaActivity.titles must have at least as
        // many entries, or binding a row throws ArrayIndexOutOfBoundsException.
        return numbers.length;
    }

    @Override
    public void onBindViewHolder(ContactViewHolder contactViewHolder, final int position) {

        contactViewHolder.titleView.setText(SimaActivity.titles[position]);
        contactViewHolder.descView.setText(numbers[position]);

        // Each bind sets a new listener on the recycled button, which replaces the one from the
        // holder's previous row, so a click always dials the position bound last.
        contactViewHolder.callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                // Uri.encode escapes characters that have meaning in a URI, so "*123#" becomes
                // "*123%23" and the hash reaches the dialer instead of being read as a URI
                // fragment.
                String uri = "tel:" + Uri.encode(numbers[position]);
                intent.setData(Uri.parse(uri));
                activity.startActivity(intent);
            }
        });

    }

    @Override
    public DialerAdapter.ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Create a new view.
        View v = inflater.inflate(R.layout.item2, parent, false);
        return new DialerAdapter.ContactViewHolder(v);
    }

    /**
     * Looks up the three child views once per inflated row, so later binds of a recycled row skip
     * findViewById.
     */
    class ContactViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleView;
        private final TextView descView;
        private final ImageView callButton;

        public ContactViewHolder(View itemView) {
            super(itemView);

            titleView =  itemView.findViewById(R.id.txtTitle);
            descView =  itemView.findViewById(R.id.txtdesc);

            callButton =  itemView.findViewById(R.id.callBtn);

        }

    }


}
