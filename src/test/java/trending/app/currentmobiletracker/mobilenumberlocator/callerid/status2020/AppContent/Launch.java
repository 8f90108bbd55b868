/*
 * Resolves the launcher activity through the package manager, runs it until visible and walks its
 * view tree depth-first, printing the id and text of each displayed view. With the tap property
 * set, it clicks the view with that id name and reports the first started intent that names a
 * component.
 */
package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the manifest's launcher activity under Robolectric as a device starts it and prints what
 * its screen shows; -Dtap=ID taps that view and prints the activity it starts. Run it as README
 * says; the build's test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first activity that answers MAIN with LAUNCHER in this package; get(0) throws
        // if the manifest declares none.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        Class<? extends Activity> screen = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // The launch intent is passed so that getIntent returns what a device start would give.
        // visible() attaches the window so that isShown is true for displayed views.
        Activity activity = Robolectric.buildActivity(screen, main).create().start().resume().visible().get();
        System.out.println("Started " + screen.getName());
        print(activity.getWindow().getDecorView());
        // tap is a resource entry name, for example btn_find, and is looked up as an id in the
        // app's own package.
        String tap = System.getProperty("tap");
        if (tap != null && !tap.isEmpty()) {
            activity.findViewById(activity.getResources().getIdentifier(tap, "id", activity.getPackageName())).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Intents with no component, such as implicit actions, are skipped so that the
            // printout names an activity class.
            while (next != null && next.getComponent() == null) {
                next = shadowOf(activity).getNextStartedActivity();
            }
            System.out.println("Tap on " + tap + " starts " + (next == null ? "nothing" : next.getComponent().getClassName()));
        }
    }

    private static void print(View view) {
        // A hidden view returns before recursing, so its whole subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        // Views without a positive id print "-". A view prints only if it has an id or non-empty
        // text; for example, id title with text Home prints: title "Home".
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : null;
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : null;
        if (id != null || (text != null && !text.isEmpty())) {
            System.out.println((id == null ? "-" : id) + (text == null ? "" : " \"" + text + "\""));
        }
        // Children are visited in child-index order, so the output follows the layout from top to
        // bottom.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
