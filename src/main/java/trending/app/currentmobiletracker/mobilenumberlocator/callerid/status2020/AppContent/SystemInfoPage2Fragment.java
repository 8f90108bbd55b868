/*
 * Reads memory figures from ActivityManager and storage figures for the data partition from StatFs
 * once, when the view is created, and shows all four as whole megabytes.
 */
package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.R;

/**
 * Second page of system information: the device's RAM and its internal storage, in megabytes.
 */
public class SystemInfoPage2Fragment extends Fragment {
    /**
     * 1,048,576 bytes; the divisions below truncate, so 3,000,000,000 bytes shows as 2861 MB.
     */
    private static final long MB = 1024L * 1024L;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_system_info_page2, container, false);
        // getMemoryInfo fills this object in place; getActivity() is usable here because
        // onCreateView runs while the fragment is attached.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        ((ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memory);
        // Environment.getDataDirectory() is the internal data partition, so external or removable
        // storage is not counted.
        StatFs storage = new StatFs(Environment.getDataDirectory().getPath());
        ((TextView) rootView.findViewById(R.id.total_ram_val)).setText(memory.totalMem / MB + " MB");
        ((TextView) rootView.findViewById(R.id.avail_ram_val)).setText(memory.availMem / MB + " MB");
        ((TextView) rootView.findViewById(R.id.total_storage_val)).setText(storage.getTotalBytes() / MB + " MB");
        ((TextView) rootView.findViewById(R.id.free_storage_val)).setText(storage.getAvailableBytes() / MB + " MB");
        return rootView;
    }
}
