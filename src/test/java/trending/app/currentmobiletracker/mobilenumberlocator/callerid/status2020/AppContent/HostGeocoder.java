package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent;

import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The host's geocoding service as tests give it: every Geocoder answers both lookups with the
 * addresses set here, as a device's geocode provider answers all of an app's Geocoders, or fails
 * with the failure set here, as with no network. It keeps the last name asked for and the thread
 * that asked.
 */
@Implements(Geocoder.class)
public class HostGeocoder {
    public static List<Address> addresses = new ArrayList<>();
    public static IOException failure;
    public static String lastName;
    public static Thread lastThread;

    /** AsyncTasks run on a worker thread, as on a device, and the caller waits for each. */
    public static void runTasksOnAWorker() {
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            Thread worker = new Thread(task);
            worker.start();
            try {
                worker.join();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
        return answer();
    }

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) throws IOException {
        lastName = locationName;
        return answer();
    }

    private static List<Address> answer() throws IOException {
        lastThread = Thread.currentThread();
        if (failure != null) {
            throw failure;
        }
        return new ArrayList<>(addresses);
    }
}
