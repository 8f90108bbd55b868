/*
 * Shows a searchable grid of banks loaded from a bundled database and opens CheckBankBalance for
 * the tapped one. onCreateView inflates the layout, adds two adaptive banner ads, copies every row
 * from getAllBanks into items, then binds a BankListAdapter and attaches a text watcher and a
 * click listener. Typing calls filterList, which builds a new list of matching names and sets it
 * both as shownItems and as the adapter's data, so the click handler and the grid index the same
 * list. The host context must implement OnFragmentInteractionListener or onAttach throws.
 */
package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.bankingservice;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.R;

public class BankListFragment extends Fragment  {
    /**
     * Cursor over all bank rows, read and closed within onCreateView once its rows are copied into
     * items.
     */
    Cursor c;
    private BankDatabaseHelper db;

    /**
     * Static, so the last tapped position is shared across instances and readable from other
     * classes.
     */
    public static int pos;
    Context ctx;
    View rootView;
    EditText mSearchView;

    private GridView gridView;
    /**
     * The full list from the database; shownItems starts as this same list and is replaced by each
     * search result.
     */
    private List<BankItem> items;
    private List<BankItem> shownItems;
    private BankListAdapter adapter;

    public BankListFragment() {

    }

    public static BankListFragment newInstance() {

        return new BankListFragment();
    }


    // Detaches the inflated layout from its parent when the view is torn down
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // removeAllViews clears every child of the parent container, not only rootView.
        if (rootView != null) {
            ViewGroup parentViewGroup = (ViewGroup) rootView.getParent();
            if (parentViewGroup != null) {
                Log.d("TAG", "destroy on device");
             parentViewGroup.removeAllViews();
            }
        }
    }




    @Override
    public void onDetach() {
        super.onDetach();
    }

    // Builds the bank grid from the database and wires search and item clicks
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView starts as the container so it is not null if inflation throws; the ad and view
        // lookups below would then search the container.
        rootView = container;

        try {
            rootView = inflater.inflate(R.layout.bank_list_fragment, container, false);
        } catch (
                InflateException e)
        {
            e.printStackTrace();
        }

        FrameLayout adContainerView = rootView.findViewById(R.id.adview_container_adbanner);
        addAdBanner(adContainerView);

        FrameLayout adContainerView2 = rootView.findViewById(R.id.adview_container_adbanner2);
        addAdBanner(adContainerView2);

        ctx = getActivity();

        items = new ArrayList<>();
        db = new BankDatabaseHelper(ctx);
        db.createDatabase();
        // Failures to open or query are only logged; the loop below runs only when a cursor with
        // rows came back.
        try
        {
            db.openDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            c = db.getAllBanks();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (c != null && c.getCount() > 0)
            {
                // Walks exactly getCount rows from the first, passing the five trimmed columns in
                // order to BankItem, so a 44-row cursor yields 44 items; a null column makes trim
                // throw, which is caught below with a toast and keeps the rows added so far.
                int i = c.getCount();
                System.out.println("Length " + i);
                c.moveToFirst();
                while (i > 0) {
                    items.add(new BankItem(c.getString(0).trim(), c.getString(1).trim(), c.getString(2).trim(), c.getString(3).trim(), c.getString(4).trim()));
                    c.moveToNext();
                    i--;
                }
            }
        } catch (Exception e) {
            Toast.makeText(ctx,"Please Try Again!!", Toast.LENGTH_SHORT).show();
        }
        // The cursor and database can be closed here because items now holds the strings read from
        // them.
        if (c != null) {
            c.close();
        }
        db.close();

        mSearchView = (EditText) rootView.findViewById(R.id.editSearches);
        gridView = (GridView) rootView.findViewById(R.id.gridView);
        adapter = new BankListAdapter(getActivity(), items);
        // Same list object as items until the first search replaces it.
        shownItems = items;

        mSearchView.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2,
                                      int arg3) {
                // Lowercased to match the lowercased names in filterList, so matching ignores
                // case; an empty string is contained in every name, so clearing the box shows all
                // banks.
                String text = cs.toString().toLowerCase();
                filterList(text);
            }


        });


        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // pos and the "pos" extra are positions in the list shown, which differ from
                // positions in the full list while a search is active.
                pos = position;
                Intent intent = new Intent(getActivity(), CheckBankBalance.class);
                intent.putExtra("pos", position);

                // The extras come from the list shown, the search result or else the full list.
                intent.putExtra("enquiry", shownItems.get(position).getEnquiry());
                intent.putExtra("customer", shownItems.get(position).getCustomer());
                intent.putExtra("image", shownItems.get(position).getImage());
                intent.putExtra("bankName", shownItems.get(position).getBankName());
                startActivity(intent);
                applyEnterAnimation();
            }
        });
        return rootView;
    }

    private void applyEnterAnimation() {
        // Called right after startActivity so the transition applies to the activity just started.
        getActivity().overridePendingTransition(R.anim.enter1, R.anim.enter2);
    }

    // Adds an adaptive banner sized to the screen width in dp
    private void addAdBanner(FrameLayout adContainerView) {
        AdView adView = new AdView(getActivity());
        adView.setAdUnitId(getResources().getString(R.string.adaptive_banner));
        adContainerView.addView(adView);
        AdRequest.Builder adBuilder = new AdRequest.Builder();
        adBuilder.addTestDevice("YOUR_TEST_DEVICE_ID");
        AdRequest adRequest = adBuilder.build();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp, e.g. 1080 px at density 3.0 gives 360, the width the adaptive
        // banner size is computed for in the current orientation.
        int adWidth = (int) (widthPixels / density);
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getActivity(), adWidth));
        adView.loadAd(adRequest);
    }

    // Requires the hosting context to implement OnFragmentInteractionListener
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only the type check matters; the listener itself is not stored.
        if (context instanceof OnFragmentInteractionListener) {
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Keeps the order of items and builds a new BankItem for each match, so the result list is
     * separate from items; no match leaves the grid empty.
     */
    void filterList(String s) {
        List<BankItem> filteredList = new ArrayList<>();
        for (BankItem item : items) {
            String title = item.getBankName().toLowerCase();

            if (title.contains(s)) {
                filteredList.add(new BankItem(item.getTitle(),
                        item.getBankName(),
                        item.getEnquiry(),
                        item.getCustomer(),
                        item.getImage()));

            }
        }
        shownItems = filteredList;
        adapter.updateItems(filteredList);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }


    public interface OnFragmentInteractionListener {
    }
}
