package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent;

import androidx.fragment.app.Fragment;

/**
 * Settings page; its host implements SettingsCallbacks.
 */
public class SettingsFragment extends Fragment {

    public interface SettingsCallbacks {
    }
}
