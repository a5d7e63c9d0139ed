/*
 * Robolectric tests of Activity_AppsList in both modes. With CanSelect true it lists every
 * launchable app that requests permissions, apart from this app, and a tap toggles the app's flag
 * in shared preferences. With CanSelect false it lists only the apps already flagged, with no
 * marks. Search filtering works on the filtered positions, and back goes through keyboard, search
 * text, then leaving. The static helpers build installed packages through Robolectric's package
 * manager shadow and drain the main looper after each build.
 */
package com.tools.easyscroll.automaticscroll.techno.world.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.apps.SelectedAppsAdapter;

import com.tools.easyscroll.automaticscroll.techno.world.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class AppsListTest {

    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // AsyncTask bodies run inline on the calling thread, so the app list is loaded by the time
        // setup and idle return.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // This is the file the app reads; it holds one boolean per selected package name, plus the
        // theme.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("AutoEasyScroller", 0);
    }

    /**
     * Installs an app and also gives it a launcher activity and an icon, since the list leaves out
     * apps with no launch intent.
     */
    static void installLaunchableApp(String packageName, String label) {
        HomeTest.installApp(packageName, label, true);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = packageName;
        launcher.activityInfo.name = packageName + ".Main";
        // The MAIN/LAUNCHER query restricted to this package is how a launch intent is found, so
        // registering it makes the app launchable.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName), launcher);
        // Gives the launcher activity an icon for its row to load; any drawable will do.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIcon(
                new ComponentName(packageName, packageName + ".Main"), new ColorDrawable(0xFF1E88E5));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * CanSelect true opens the picker of all apps; false shows only the selected ones.
     */
    static Activity_AppsList appsList(boolean canSelect) {
        Intent intent = new Intent().putExtra("CanSelect", canSelect);
        Activity_AppsList list = Robolectric.buildActivity(Activity_AppsList.class, intent).setup().get();
        idle();
        return list;
    }

    /**
     * Reads the adapter's current items, which after a search are the filtered list rather than
     * the full one.
     */
    private static List<String> rows(Activity_AppsList list) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.appsAdapter.getItemCount(); i++) {
            labels.add(list.appsAdapter.items.get(i).label);
        }
        return labels;
    }

    /**
     * A RecyclerView creates no view holders until it is laid out, so it is measured and laid out
     * at 1080 by 1920 first. A position outside that area returns null.
     */
    private static SelectedAppsAdapter.SelectedAppViewHolder row(Activity_AppsList list, int position) {
        RecyclerView recycler = list.recyclerView;
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 1920);
        return (SelectedAppsAdapter.SelectedAppViewHolder) recycler.findViewHolderForAdapterPosition(position);
    }

    /**
     * The navigation arrow is the toolbar's ImageButton child, and every such child is clicked.
     */
    static void clickNavigation(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void selectModeListsLaunchableAppsAndTapTogglesTheMark() {
        // beta is installed first, so Alpha coming first shows the rows are sorted by label, not
        // by install order.
        installLaunchableApp("com.example.zeta", "beta");
        installLaunchableApp("com.example.alpha", "Alpha");
        // zeta is stored as selected, so its row, beta, starts out marked.
        prefs.edit().putBoolean("com.example.zeta", true).commit();

        Activity_AppsList list = appsList(true);

        assertEquals(list.getString(R.string.select_apps), list.toolbar.getTitle());
        assertEquals(List.of("Alpha", "beta"), rows(list));
        assertEquals(View.VISIBLE, row(list, 0).selectorView.getVisibility());
        // With no theme stored the list is white, and white rows use black text.
        assertEquals(list.getColor(R.color.colorBlack), row(list, 0).nameView.getCurrentTextColor());
        assertTrue(list.appsAdapter.items.get(1).selected);
        // A tap flips both the item's mark and its stored flag; the tap on row 1 below turns
        // zeta's flag from true to false.
        row(list, 0).mainLayout.performClick();
        assertTrue(prefs.getBoolean("com.example.alpha", false));
        assertTrue(list.appsAdapter.items.get(0).selected);
        row(list, 1).mainLayout.performClick();
        assertFalse(prefs.getBoolean("com.example.zeta", true));
    }

    @Test
    public void appsWithoutPermissionsOrLaunchIntentAndThisAppAreLeftOut() {
        installLaunchableApp("com.example.shown", "Shown");
        HomeTest.installApp("com.example.hidden", "No launcher", true);
        installLaunchableApp("com.example.quiet", "No permissions");
        // Reinstalling quiet without permissions replaces its first entry, so it keeps a launcher
        // but requests nothing. The hidden app has permissions but no launcher.
        HomeTest.installApp("com.example.quiet", "No permissions", false);
        // This app itself requests permissions and has a launcher too.
        assertEquals(List.of("Shown"), rows(appsList(true)));
    }

    @Test
    public void viewModeListsOnlyTheSelectedAppsWithoutMarks() {
        installLaunchableApp("com.example.one", "One");
        installLaunchableApp("com.example.two", "Two");
        // Only two is flagged, and the black theme is stored so that the row colour can be
        // checked.
        prefs.edit().putBoolean("com.example.two", true).putString("TOOLS_LAST_SELECTED_APP_THEME", "ThemeBlack").commit();

        Activity_AppsList list = appsList(false);

        assertEquals(list.getString(R.string.selected_apps), list.toolbar.getTitle());
        assertEquals(List.of("Two"), rows(list));
        // View mode hides the selection marks, and under the black theme row text is white.
        assertEquals(View.GONE, row(list, 0).selectorView.getVisibility());
        assertEquals(list.getColor(R.color.colorWhite), row(list, 0).nameView.getCurrentTextColor());
    }

    @Test
    public void searchFiltersTheRowsByLabel() {
        installLaunchableApp("com.example.maps", "Maps");
        installLaunchableApp("com.example.mail", "Mail");
        installLaunchableApp("com.example.news", "News");
        Activity_AppsList list = appsList(true);
        View noApps = list.findViewById(R.id.text_no_apps);

        // MA matches Maps and Mail when case is ignored, and News does not; sorted, they read
        // Mail, Maps.
        list.searchBox.setText("MA");
        assertEquals(List.of("Mail", "Maps"), rows(list));
        assertEquals(View.GONE, noApps.getVisibility());
        // Row 1 of the filtered list is Maps, not Mail as it would be in the full list, so the tap
        // has to use the filtered positions.
        row(list, 1).mainLayout.performClick();
        assertTrue(prefs.getBoolean("com.example.maps", false));
        // No label contains zzz, so the empty message shows.
        list.searchBox.setText("zzz");
        assertEquals(View.VISIBLE, noApps.getVisibility());
        // The empty string is contained in every label, so all three rows return and the message
        // hides.
        list.searchBox.setText("");
        assertEquals(List.of("Mail", "Maps", "News"), rows(list));
        assertEquals(View.GONE, noApps.getVisibility());
    }

    @Test
    public void backHidesTheKeyboardThenClearsTheSearchThenLeaves() {
        Activity_AppsList list = appsList(true);
        long now = SystemClock.uptimeMillis();
        // A single down event at (1,1) is enough to fire the box's touch listener.
        list.searchBox.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        list.searchBox.setText("abc");

        // The first back only hides the keyboard, so the text stays.
        list.onBackPressed();
        assertEquals("abc", list.searchBox.getText().toString());
        // The second back, through the toolbar arrow, clears the search but does not leave.
        clickNavigation(list.toolbar);
        assertEquals("", list.searchBox.getText().toString());
        assertEquals(null, shadowOf(list).getNextStartedActivity());
        // The third back leaves for Home and finishes the list.
        clickNavigation(list.toolbar);
        assertEquals(Activity_Home.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertTrue(list.isFinishing());
    }
}
