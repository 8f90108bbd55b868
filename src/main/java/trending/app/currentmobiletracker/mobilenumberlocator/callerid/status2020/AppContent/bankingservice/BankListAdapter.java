/*
 * Feeds a grid of bank rows, each showing a BankItem's bank name and an icon drawable picked from
 * a fixed table keyed by row position. The owning screen passes the first list to the constructor
 * and swaps it through updateItems, which triggers a redraw. getView recycles rows and keeps each
 * row's child views in a ViewHolder stored in the row's tag, so they are looked up once per
 * inflated row.
 */
package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.bankingservice;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.R;

public class BankListAdapter extends BaseAdapter {

		/**
		 * Static and reassigned by every constructor call, so all adapter instances share the
		 * inflater taken from the most recently constructed one's activity.
		 */
		private static LayoutInflater inflater = null;

		/**
		 * getCount and getView read this list directly, so replacing it through updateItems
		 * changes what every row shows.
		 */
		private List<BankItem> items;

		public BankListAdapter(Activity activity, List<BankItem> items) {
			this.items = items;
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

	/**
	 * Swaps the reference rather than copying into it; notifyDataSetChanged then makes the
	 * attached view query getCount and getView again.
	 */
	public void updateItems(List<BankItem> filteredList) {
		items = filteredList;
		notifyDataSetChanged();
	}

	@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			// Hands back the position itself as the item object, the same value getItemId returns,
			// not the BankItem.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View vi = convertView;
			// A null convertView means there is no row to recycle, so a fresh row is inflated and
			// its two child views are cached in the tag.
			if (convertView == null) {
				vi = inflater.inflate(R.layout.bank_list_adapter, null);
				ViewHolder newHolder = new ViewHolder();
				newHolder.label = (TextView) vi.findViewById(R.id.textView1);
				newHolder.icon = (ImageView) vi.findViewById(R.id.imageView1);
				vi.setTag(newHolder);
			}

		ViewHolder viewHolder = (ViewHolder) vi.getTag();
			String bankName = items.get(position).getBankName();

			// With a null name the row is returned without setting text or icon, so a recycled row
			// keeps what it showed before.
			if ((viewHolder != null) && (bankName != null)) {

			viewHolder.label.setText(bankName);

			// The icon is chosen by the item's position in the list
			switch (position)
			{
				// For example, position 12 falls in this first group and gets ic_b; a position
				// listed in no case, such as 44 or above, sets no image and leaves the layout's or
				// the recycled row's icon.
				case 1:
				case 12:
				case 28:
				case 29:
				case 31:
					viewHolder.icon.setImageResource(R.drawable.ic_b);
					break;

				case 0:
				case 17:
				case 34:
				case 36:
				case 37:
				case 39:
				case 40:
					viewHolder.icon.setImageResource(R.drawable.ic_s);
					break;

				case 2:
				case 21:
				case 22:
				case 30:
					viewHolder.icon.setImageResource(R.drawable.ic_l);
					break;

				case 3:
				case 5:
				case 11:
				case 13:
				case 33:
				case 35:
					viewHolder.icon.setImageResource(R.drawable.ic_c);
					break;

				case 4:
				case 19:
					viewHolder.icon.setImageResource(R.drawable.ic_h);
					break;

				case 6:
				case 18:
				case 24:
				case 25:
				case 26:
				case 27:
					viewHolder.icon.setImageResource(R.drawable.ic_a);
					break;

				case 7:
				case 23:
				case 43:
					viewHolder.icon.setImageResource(R.drawable.ic_k);
					break;

				case 8:
					viewHolder.icon.setImageResource(R.drawable.ic_y);
					break;

				case 9:
				case 32:
					viewHolder.icon.setImageResource(R.drawable.ic_p);
					break;

				case 10:
				case 38:
				case 41:
					viewHolder.icon.setImageResource(R.drawable.ic_d);
					break;

				case 14:
				case 15:
				case 42:
					viewHolder.icon.setImageResource(R.drawable.ic_u);
					break;

				case 16:
					viewHolder.icon.setImageResource(R.drawable.ic_v);
					break;

				case 20:
					viewHolder.icon.setImageResource(R.drawable.ic_f);
					break;

			}


		}
			return vi;
		}

		/**
		 * Holds a row's child views so recycled rows skip findViewById.
		 */
		static class ViewHolder {
			public ImageView icon;
			public TextView label;
		}
	}
