/*
 * Builds a page with two ad banners and a tabbed pager of two system-info pages. onCreateView
 * inflates the layout, calls addAdBanner once for each banner container, then fills the pager
 * through setupViewPager and links the tab strip to it, so the tab labels come from the adapter's
 * titles. onAttach throws when the host does not implement OnFragmentInteractionListener, so the
 * hosting activity must implement that interface.
 */
package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.R;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link SystemUsageFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SystemUsageFragment extends Fragment  {


    /**
     * Creates an adaptive banner inside the given container: the view is added first, then sized
     * to the full screen width and loaded. The width goes from pixels to dp by dividing by
     * density, e.g. 1080 px at density 3.0 gives 360 dp, and the cast drops any fraction.
     */
    private void addAdBanner(FrameLayout adContainerView) {
        AdView adView =
                new AdView(getActivity());
        adView.setAdUnitId(getResources().getString(R.string.adaptive_banner));
        adContainerView.addView(adView);

        AdRequest.Builder builder = new AdRequest.Builder();
        // Marks one device to receive test ads instead of live ones.
        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest adRequest = builder.build();

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // ad width in dp, taken from the screen width
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        // The adaptive size is computed from the width in dp for the current orientation.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getActivity(), adWidth);

        // The size has to be set before loadAd, since an AdView cannot load an ad without one.
        adView.setAdSize(adSize);

        adView.loadAd(adRequest);
    }

    /**
     * The pages are managed by the child fragment manager because they live inside this fragment,
     * not directly in the activity.
     */
    private void setupViewPager(ViewPager viewPager) {
        SystemPagerAdapter adapter = new SystemPagerAdapter(getChildFragmentManager());
        adapter.addPage(new BatteryInfoFragment(), "System Info 1");
        adapter.addPage(new SystemInfoPage2Fragment(), "System Info 2");
        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps fragments and titles in two parallel lists; addPage is the only writer and appends to
     * both, so index i in one list matches index i in the other, and getCount covers both.
     */
    static class SystemPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        private final List<String> pageTitles = new ArrayList<>();
        private final List<Fragment> pageFragments = new ArrayList<>();

        public SystemPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            // Returns the stored instance; the pager asks for it only when it has no fragment for
            // that position yet.
            return this.pageFragments.get(pos);
        }

        @Override
        public int getCount() {
            return pageFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles.get(position);
        }
        public void addPage(Fragment fragment, String title) {
            pageFragments.add(fragment);
            pageTitles.add(title);
        }
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment SystemUsageFragment.
     */
    public static SystemUsageFragment newInstance() {
        return new SystemUsageFragment();
    }

    public SystemUsageFragment() {
        // Required empty public constructor

    }


    @Override
    public void onDetach() {
        super.onDetach();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.system_usage, container, false);

        FrameLayout adContainerView = v.findViewById(R.id.adview_container_adbanner);
        addAdBanner(adContainerView);

        // The variable is reused for the second container; each call builds its own AdView, so the
        // two banners load independently.
        adContainerView = v.findViewById(R.id.adview_container_adbanner2);
        addAdBanner(adContainerView);

        // The pager gets its adapter only when its id is found in the layout.
        ViewPager viewPager = (ViewPager) v.findViewById(R.id.viewpager_system);
        if (viewPager != null) {
            setupViewPager(viewPager);
        }

        TabLayout tabLayout = (TabLayout) v.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        return v;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            OnFragmentInteractionListener mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1Instance = getArguments().getString("param1");
            String mParam2Instance = getArguments().getString("param2");

        }
    }


    public interface OnFragmentInteractionListener {


    }

}
