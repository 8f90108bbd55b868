package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent;

import androidx.fragment.app.Fragment;

/**
 * Support page; its host implements SupportCallbacks.
 */
public class SupportFragment extends Fragment {

    public interface SupportCallbacks {
    }
}
