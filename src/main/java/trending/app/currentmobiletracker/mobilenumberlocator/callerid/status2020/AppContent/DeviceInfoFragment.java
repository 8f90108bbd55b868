/*
 * Builds one multi-line text from android.os.Build fields and the display metrics when the view is
 * created and puts it into a single text view; the values are not refreshed while the fragment
 * stays on screen.
 */
package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent;

import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.R;

/**
 * The device's details from android.os.Build and its screen size.
 */
public class DeviceInfoFragment extends Fragment {

    public interface Callbacks {
    }

    /**
     * Takes no arguments; the view reads everything it shows from the system.
     */
    public static DeviceInfoFragment newInstance() {
        return new DeviceInfoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_device_info, container, false);
        // Pixel sizes follow the current orientation and can leave out system bar areas, so they
        // need not match the panel's full resolution.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        String info = "Manufacturer: " + Build.MANUFACTURER
                + "\nBrand: " + Build.BRAND
                + "\nModel: " + Build.MODEL
                + "\nDevice: " + Build.DEVICE
                + "\nHardware: " + Build.HARDWARE
                + "\nAndroid version: " + Build.VERSION.RELEASE
                + "\nAPI level: " + Build.VERSION.SDK_INT
                + "\nScreen: " + metrics.widthPixels + " x " + metrics.heightPixels + " px, " + metrics.densityDpi + " dpi";
        ((TextView) rootView.findViewById(R.id.tvDeviceInfo)).setText(info);
        return rootView;
    }
}
