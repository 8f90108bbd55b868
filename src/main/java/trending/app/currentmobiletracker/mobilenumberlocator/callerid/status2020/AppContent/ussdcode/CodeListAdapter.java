/*
 * Fills a ListView with USSD codes, each row showing a name and a code. Tapping a row's call icon
 * opens the phone dialer with that code.
 */
package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.ussdcode;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.R;

public class CodeListAdapter extends BaseAdapter {
    private Context context;

    public CodeListAdapter(Context context, ArrayList<UssdCode> codes) {
        this.context = context;
        this.codes = codes;
    }

    /**
     * Field initializers run before the constructor body, so this empty list is always replaced by
     * the list passed in.
     */
    private List<UssdCode> codes = new ArrayList<>();

    @Override
    public int getCount() {
        return this.codes.size();
    }

    @Override
    public UssdCode getItem(int position) {
        return this.codes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are not used to tell rows apart; every row reports 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, and a new one is inflated only when none is offered; its texts
        // and listener are reset below for the new position.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_quotes_list, parent, false);
        }
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        TextView tv_code = (TextView) convertView.findViewById(R.id.tv_code);
        ImageView callBtn = (ImageView) convertView.findViewById(R.id.callBtn);
        tv_name.setText(this.codes.get(position).getName());
        tv_code.setText(this.codes.get(position).getCode());
        callBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("name", "" + codes.get(position).getName());
                Log.e("code", "" + codes.get(position).getCode());
                // Uri.encode escapes '#', so "*121#" becomes "tel:*121%23"; ACTION_DIAL only fills
                // in the dialer and leaves placing the call to the user.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(codes.get(position).getCode())));
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
