/*
 * Shows battery readings and the time since boot on one page. Both onCreateView and onResume read
 * the last sticky battery-changed broadcast into batteryIntent and then call updateViews, which
 * fills each found view from one of the getters. Every getter reads batteryIntent, so it must be
 * set before any getter runs, and getBatteryLevel also moves the progress bar as a side effect.
 * Uptime comes from the boot clock, not from the battery broadcast.
 */
package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.R;

/**
 * A simple {@link Fragment} subclass that shows battery details
 * and the system uptime.
 */
public class BatteryInfoFragment extends Fragment {

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    View rootView;
    TextView levelView;
    TextView statusView;
    TextView technologyView;
    TextView voltageView;
    TextView temperatureView;
    TextView healthView;
    ProgressBar levelProgress;
    TextView uptimeView;
    /**
     * Snapshot of the last battery broadcast, replaced on each onResume; the shown values change
     * only when it is read again, not while the battery changes with the page still visible.
     */
    Intent batteryIntent;

    /**
     * Builds the uptime text by taking off days, hours, minutes and seconds in turn, each step
     * keeping only the remainder for the next. For 93,784,500 ms: 1 day leaves 7,384,500, 2 hours
     * leave 184,500, 3 min. leave 4,500, giving "1 days 2 hours 3 min. 4 sec."; leftover
     * milliseconds are dropped, and under one second the result is an empty string.
     */
    private String formatUptime() {

        long ut = SystemClock.elapsedRealtime();

        StringBuffer sb = new StringBuffer("");

        // A unit is added only when the remaining time exceeds it, so units with a zero count are
        // left out of the text.
        if (ut > 24 * 60 * 60 * 1000) {
            sb.append(ut / (24 * 60 * 60 * 1000)).append(" days ");
            ut = ut % (24 * 60 * 60 * 1000);
        }
        if (ut > 60 * 60 * 1000) {
            sb.append(ut / (60 * 60 * 1000)).append(" hours ");
            ut = ut % (60 * 60 * 1000);
        }
        if (ut > 60 * 1000) {
            sb.append(ut / (60 * 1000)).append(" min. ");
            ut = ut % (60 * 1000);
        }
        if (ut > 1000) {
            sb.append(ut / (1000)).append(" sec.");
            ut = ut % (1000);
        }

        return sb.toString();
    }

    public BatteryInfoFragment() {
        // Required empty public constructor
    }




    @Override
    public void onDetach() {
        super.onDetach();

    }

    // Lifecycle callback that refreshes the shown values
    @Override
    public void onResume() {
        super.onResume();
        batteryIntent = getActivity().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        updateViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_system_info_page1, container, false);
        // With a null receiver this registers nothing and returns the last sticky battery
        // broadcast. onResume reads it again, so a return to the page shows the current values.
        batteryIntent = getActivity().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Each id must exist in the inflated layout; a missing one leaves its field null, and
        // updateViews then skips that value.
        levelView = (TextView) rootView.findViewById(R.id.batt_level_value);
        statusView = (TextView) rootView.findViewById(R.id.batt_status_val);
        technologyView = (TextView) rootView.findViewById(R.id.batt_tech_val);
        voltageView = (TextView) rootView.findViewById(R.id.batt_voltage_val);
        temperatureView = (TextView) rootView.findViewById(R.id.batt_temp_val);
        healthView = (TextView) rootView.findViewById(R.id.batt_health_val);
        levelProgress = (ProgressBar)rootView.findViewById(R.id.progressBar);
        uptimeView = (TextView) rootView.findViewById(R.id.system_up_time);
        // Fills the views at once so the page has values before onResume runs.
        updateViews();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString(ARG_PARAM1);
            String mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Maps the health code to a label; any other code, such as cold, and a missing extra both give
     * "Unknown".
     */
    public String getBatteryHealth() {
        int health = batteryIntent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN);
        if (health == BatteryManager.BATTERY_HEALTH_GOOD) {
            return "Good";
        } else if (health == BatteryManager.BATTERY_HEALTH_OVERHEAT) {
            return "Over Heat";
        } else if (health == BatteryManager.BATTERY_HEALTH_DEAD) {
            return "Dead";
        } else if (health == BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE) {
            return "Over Voltage";
        } else if (health == BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE) {
            return "Unspecified Failure";
        }else
            return "Unknown";
    }

    /**
     * Returns the charge as a percentage of the reported scale, e.g. level 45 of scale 100 gives
     * 45.0 and level 150 of scale 200 gives 75.0. If either extra is absent it returns 50 and
     * leaves the progress bar as it was.
     */
    public float getBatteryLevel() {
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        if (level != -1 && scale != -1) {
            // The bar gets the raw level, not the percentage, so the two agree only when the scale
            // is 100.
            levelProgress.setProgress(level);
            return ((float) level / (float) scale) * 100.0f;
        }else
            return 50;
    }

    /**
     * Labels the power source from EXTRA_PLUGGED; 0 when unplugged and -1 when the extra is
     * missing both give "NOT Charging".
     */
    public String getChargingStatus() {
        int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);

        if (status == BatteryManager.BATTERY_PLUGGED_AC) {
            return "AC Charging";
        } else if (status == BatteryManager.BATTERY_PLUGGED_USB) {
            return "USB Charging";
        } else if (status == BatteryManager.BATTERY_PLUGGED_WIRELESS) {
            return "WIRELESS Charging";
        } else
            return "NOT Charging";
    }


    /**
     * Returns the string straight from the extras bundle, so it is null when the broadcast has no
     * technology entry.
     */
    public String getBatteryTechnology() {
        Bundle bundle = batteryIntent.getExtras();
        return bundle.getString(BatteryManager.EXTRA_TECHNOLOGY);
    }

    /**
     * The extra is in tenths of a degree Celsius, so 312 becomes "31.2 *C"; a missing extra gives
     * "-0.1 *C".
     */
    public String getBatteryTemperature() {
        float temperature = (float) (batteryIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1)) / 10f;
        return String.valueOf(temperature) + " *C";
    }

    /**
     * Raw value in millivolts with no unit added; -1 when the extra is missing.
     */
    public String getBatteryVoltage() {
        int voltage = batteryIntent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
        return String.valueOf(voltage);
    }

    /**
     * Each view is checked for null, so a call before onCreateView, or with an id absent from the
     * layout, skips that value. The level check also decides whether the progress bar is updated,
     * since getBatteryLevel runs only when levelView exists.
     */
    public void updateViews() {
        if (levelView != null)
            levelView.setText(String.valueOf(getBatteryLevel()));
        if (statusView != null)
            statusView.setText(getChargingStatus());
        if (technologyView != null)
            technologyView.setText(getBatteryTechnology());
        if (voltageView != null)
            voltageView.setText(getBatteryVoltage());
        if (temperatureView != null)
            temperatureView.setText(getBatteryTemperature());
        if (healthView != null)
            healthView.setText(getBatteryHealth());
        if (uptimeView != null)
            uptimeView.setText(formatUptime());
    }

    public interface SystemInfoListener {

    }

}
