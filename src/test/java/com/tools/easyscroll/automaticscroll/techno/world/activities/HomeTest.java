/*
 * Robolectric tests of Activity_Home. They cover restoring the switches and theme from shared
 * preferences, the grid of selected apps, the three permission dialogs behind the service switch
 * (usage access, overlay and accessibility), stopping the services, and navigation to the other
 * screens. Each test first arranges system state through shadows: installed packages, the
 * usage-stats app op, overlay permission, the enabled accessibility services setting and the
 * running-services list. It then builds Home and drains the main looper. Results are read from
 * preferences, the switches, started or stopped services, and the last floating-view broadcast.
 */
package com.tools.easyscroll.automaticscroll.techno.world.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import app.apps.AddAppsAdapter;

import com.tools.easyscroll.automaticscroll.techno.world.R;
import com.tools.easyscroll.automaticscroll.techno.world.floatigbutton.OverlayShowingService;
import com.tools.easyscroll.automaticscroll.techno.world.notification.NotificationAccessibilityService;
import com.tools.easyscroll.automaticscroll.techno.world.notification.NotificationService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // AsyncTask bodies run inline, so Home's app loading finishes during setup.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("AutoEasyScroller", 0);
        // As on a new phone, usage access is not granted.
        setUsage(AppOpsManager.MODE_DEFAULT);
    }

    /**
     * Installs a fake package labelled through nonLocalizedLabel. With requestsPermissions false,
     * requestedPermissions stays null, and an app like that is left out of the app lists.
     */
    public static void installApp(String packageName, String label, boolean requestsPermissions) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.requestedPermissions = requestsPermissions ? new String[] {"android.permission.INTERNET"} : null;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Runs Home through create, start and resume with the given intent, then drains queued work so
     * the grid is filled.
     */
    private Activity_Home home(Intent intent) {
        Activity_Home home = Robolectric.buildActivity(Activity_Home.class, intent).setup().get();
        idle();
        return home;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the usage-stats app op for this app's uid and package; MODE_DEFAULT counts as not
     * granted and MODE_ALLOWED as granted.
     */
    private void setUsage(int mode) {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    private void grantUsage() {
        setUsage(AppOpsManager.MODE_ALLOWED);
    }

    /**
     * Stores the app's accessibility service as the setting's only entry, in flattened
     * package/class form.
     */
    private void grantAccessibility() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(app, NotificationAccessibilityService.class).flattenToString());
    }

    /**
     * Grants all three permissions Home walks through, so the switch turns on with no dialog.
     */
    private void grantAll() {
        grantUsage();
        ShadowSettings.setCanDrawOverlays(true);
        grantAccessibility();
    }

    /**
     * Makes ActivityManager report the overlay service as running; without this, Home clears the
     * stored switches on start.
     */
    private void overlayServiceRunning() {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, OverlayShowingService.class);
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(info));
    }

    /**
     * Labels in adapter order, including the ADD APP tile at position 0.
     */
    private List<String> tiles(Activity_Home home) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < home.appAdapter.getItemCount(); i++) {
            labels.add(home.appAdapter.items.get(i).label);
        }
        return labels;
    }

    /**
     * Returns the show or hide command carried by the most recent broadcast, and fails if that
     * broadcast is not the floating-view update. At least one broadcast must have been sent.
     */
    private String lastFloatingCommand() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        assertEquals("com.tools.easyscroll.automaticscroll.techno.world.UPDATE_FLOATING_VIEW", last.getAction());
        return last.getStringExtra("TOOLS_FLOATING_VIEW_HIDE_OR_SHOW");
    }

    /**
     * Clicks a view inside the most recently shown dialog, which is the permission dialog
     * currently open.
     */
    private void click(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    @Test
    public void homeShowsStoredStateAndSelectedApps() {
        // Alpha and beta are selected, Gamma is not, and Quiet is selected but requests no
        // permissions, so only Alpha and beta get tiles.
        installApp("com.example.zeta", "beta", true);
        installApp("com.example.alpha", "Alpha", true);
        installApp("com.example.gamma", "Gamma", true);
        installApp("com.example.quiet", "Quiet", false);
        prefs.edit().putBoolean("TOOLS_SWITCH_SERVICE_ENABLE", true).putBoolean("TOOLS_SWITCH_SELECTED_APPS_ENABLE", true)
                .putString("TOOLS_LAST_SELECTED_APP_THEME", "ThemeBlack").putBoolean("com.example.zeta", true)
                .putBoolean("com.example.alpha", true).putBoolean("com.example.quiet", true).commit();
        grantAll();
        overlayServiceRunning();

        Activity_Home home = home(new Intent());

        assertEquals(app.getString(R.string.app_name), home.toolbar.getTitle());
        assertTrue(home.serviceSwitch.isChecked());
        assertTrue(home.selectedAppsSwitch.isChecked());
        // ADD APP comes first, then the selected apps by label.
        assertEquals(List.of("ADD APP", "Alpha", "beta"), tiles(home));
        assertEquals(app.getColor(R.color.main_bg_black), ((ColorDrawable) home.mainLayout.getBackground()).getColor());
        assertEquals(app.getColor(R.color.sub_text_black), ((TextView) home.findViewById(R.id.text_no_apps)).getCurrentTextColor());
        // Under the black theme a tile's name is white; position 1 is Alpha.
        assertEquals(app.getColor(R.color.colorWhite), ((AddAppsAdapter.AddAppViewHolder) home.appsRecycler.findViewHolderForAdapterPosition(1)).nameView.getCurrentTextColor());
    }

    @Test
    public void gridReloadsWhenHomeComesBack() {
        installApp("com.example.alpha", "Alpha", true);
        ActivityController<Activity_Home> controller = Robolectric.buildActivity(Activity_Home.class).setup();
        idle();
        assertEquals(List.of("ADD APP"), tiles(controller.get()));

        prefs.edit().putBoolean("com.example.alpha", true).commit();
        // Pausing and resuming makes Home reload the grid, so the flag set while it was paused
        // shows up and one tile becomes two.
        controller.pause().resume();
        idle();

        assertEquals(List.of("ADD APP", "Alpha"), tiles(controller.get()));
        // The recycler's own adapter agrees with the reloaded items.
        assertEquals(2, controller.get().appsRecycler.getAdapter().getItemCount());
    }

    @Test
    public void switchesAreClearedWhenTheServiceIsNotRunning() {
        prefs.edit().putBoolean("TOOLS_SWITCH_SERVICE_ENABLE", true).putBoolean("TOOLS_SWITCH_SELECTED_APPS_ENABLE", true).commit();
        // Everything is granted but no running service is reported, so the stored true values are
        // cleared on start.
        grantAll();

        Activity_Home home = home(new Intent());

        assertFalse(home.serviceSwitch.isChecked());
        assertFalse(home.selectedAppsSwitch.isChecked());
        assertFalse(prefs.getBoolean("TOOLS_SWITCH_SERVICE_ENABLE", true));
        assertFalse(prefs.getBoolean("TOOLS_SWITCH_SELECTED_APPS_ENABLE", true));
        // No stored theme reads as white.
        assertEquals(app.getColor(R.color.main_bg_white), ((ColorDrawable) home.mainLayout.getBackground()).getColor());
    }

    /**
     * Registers an activity for the accessibility settings action so that intent resolves on the
     * test device.
     */
    private Activity_Home homeWithAccessibilitySettings() {
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "AccessibilitySettings";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS), settings);
        return home(new Intent());
    }

    @Test
    public void serviceSwitchWalksThroughThePermissions() {
        Activity_Home home = homeWithAccessibilitySettings();

        // With nothing granted, switching on opens the usage dialog first.
        home.serviceSwitch.setChecked(true);
        click(R.id.ok);
        Intent usage = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, usage.getAction());
        assertFalse(home.alertDialog.isShowing());
        grantUsage();
        // Home checks the permission again rather than the result code: a CANCELED result still
        // moves on to the overlay dialog, because usage access was granted in the meantime.
        shadowOf(home).receiveResult(usage, Activity.RESULT_CANCELED, null);

        click(R.id.ok);
        Intent overlay = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(home).receiveResult(overlay, Activity.RESULT_CANCELED, null);

        click(R.id.ok);
        Intent accessibility = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, accessibility.getAction());
        grantAccessibility();
        // Accessibility is the last grant, so the overlay service starts, the panel is told to
        // show and the switch state is stored.
        shadowOf(home).receiveResult(accessibility, Activity.RESULT_OK, null);

        assertEquals(OverlayShowingService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals("showFloatingView", lastFloatingCommand());
        assertTrue(prefs.getBoolean("TOOLS_SWITCH_SERVICE_ENABLE", false));
        assertTrue(home.serviceSwitch.isChecked());
    }

    @Test
    public void refusedOverlayStartsNothingAfterAccessibilityIsOn() {
        // Usage is granted up front. Overlay permission is never granted in this test, so even
        // once accessibility is on, nothing starts and the switch is cleared.
        grantUsage();
        Activity_Home home = homeWithAccessibilitySettings();

        home.serviceSwitch.setChecked(true);
        click(R.id.ok);
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        click(R.id.ok);
        grantAccessibility();
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);

        assertNull(shadowOf(app).getNextStartedService());
        assertFalse(home.serviceSwitch.isChecked());
        assertFalse(prefs.getBoolean("TOOLS_SWITCH_SERVICE_ENABLE", true));
    }

    @Test
    public void cancelOnEachPermissionDialogTurnsTheSwitchOff() {
        // Round 0 grants nothing, round 1 grants usage, and round 2 grants usage and overlay, so
        // cancel is pressed on a different permission dialog each time.
        for (int granted = 0; granted < 3; granted++) {
            if (granted == 1) {
                grantUsage();
            } else if (granted == 2) {
                ShadowSettings.setCanDrawOverlays(true);
            }
            // Each round builds a fresh Home, while the grants from earlier rounds stay in place.
            Activity_Home home = home(new Intent());
            home.serviceSwitch.setChecked(true);
            click(R.id.cancel);

            assertFalse(home.serviceSwitch.isChecked());
            assertFalse(home.alertDialog.isShowing());
            assertNull(shadowOf(app).getNextStartedService());
            assertFalse(prefs.getBoolean("TOOLS_SWITCH_SERVICE_ENABLE", true));
        }
    }

    @Test
    public void grantedServiceSwitchStartsTheServiceAtOnce() {
        grantAll();
        Activity_Home home = home(new Intent());

        home.serviceSwitch.setChecked(true);

        // With everything granted, no dialog is shown at all.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(OverlayShowingService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals("showFloatingView", lastFloatingCommand());
        assertTrue(prefs.getBoolean("TOOLS_SWITCH_SERVICE_ENABLE", false));
    }

    @Test
    public void serviceSwitchOffStopsServicesAndHidesThePanel() {
        prefs.edit().putBoolean("TOOLS_SWITCH_SERVICE_ENABLE", true).commit();
        grantAll();
        overlayServiceRunning();
        Activity_Home home = home(new Intent());

        home.serviceSwitch.setChecked(false);

        // The stops come in this order: the overlay service first, then the notification service.
        assertEquals(OverlayShowingService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(NotificationService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals("hideFloatingView", lastFloatingCommand());
        assertFalse(prefs.getBoolean("TOOLS_SWITCH_SERVICE_ENABLE", true));
    }

    @Test
    public void addAppOpensTheListOnlyInSelectedAppsMode() {
        Activity_Home home = home(new Intent());

        // Position 0 is the ADD APP tile; while selected-apps mode is off it only shows an alert.
        home.appsRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please enable the selected app switch first.", shadowOf(alert).getMessage().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(alert.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());

        // Turning selected apps on stores its flag. After that, ADD APP opens the list in select
        // mode and finishes Home.
        home.selectedAppsSwitch.setChecked(true);
        assertTrue(prefs.getBoolean("TOOLS_SWITCH_SELECTED_APPS_ENABLE", false));
        home.appsRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent list = shadowOf(home).getNextStartedActivity();
        assertEquals(Activity_AppsList.class.getName(), list.getComponent().getClassName());
        assertTrue(list.getBooleanExtra("CanSelect", false));
        assertTrue(home.isFinishing());
    }

    @Test
    public void iconsOpenSettingsAndPrivacy() {
        Activity_Home home = home(new Intent());

        home.settingsButton.performClick();
        assertEquals(Activity_Settings.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.privacyButton.performClick();
        assertEquals(Activity_Policy.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backOpensTheExitScreen() {
        Activity_Home home = home(new Intent());

        home.onBackPressed();
        Intent exit = shadowOf(home).getNextStartedActivity();
        assertEquals(Activity_Exit.class.getName(), exit.getComponent().getClassName());
        assertTrue(home.isFinishing());

        // Exit is built twice from the same intent, once for each button, because each click
        // finishes its own screen.
        Activity_Exit no = Robolectric.buildActivity(Activity_Exit.class, exit).setup().get();
        no.findViewById(R.id.btn_no).performClick();
        assertEquals(Activity_Home.class.getName(), shadowOf(no).getNextStartedActivity().getComponent().getClassName());
        assertTrue(no.isFinishing());
        Activity_Exit yes = Robolectric.buildActivity(Activity_Exit.class, exit).setup().get();
        yes.findViewById(R.id.btn_yes).performClick();
        // Yes starts nothing and only finishes.
        assertNull(shadowOf(yes).getNextStartedActivity());
        assertTrue(yes.isFinishing());
    }

    @Test
    public void deactivateAndToggleBroadcastTurnTheServiceOff() {
        prefs.edit().putBoolean("TOOLS_SWITCH_SERVICE_ENABLE", true).commit();
        grantAll();
        overlayServiceRunning();

        // NotiClick true, as sent by the notification's Deactivate button, turns the service off
        // and closes Home at once.
        Activity_Home deactivated = home(new Intent().putExtra("NotiClick", true));
        assertFalse(deactivated.serviceSwitch.isChecked());
        assertTrue(deactivated.isFinishing());
        assertEquals(OverlayShowingService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(prefs.getBoolean("TOOLS_SWITCH_SERVICE_ENABLE", true));

        prefs.edit().putBoolean("TOOLS_SWITCH_SERVICE_ENABLE", true).commit();
        // The flag is stored again, and NotiClick false, as sent by Open App, leaves the restored
        // switch on.
        Activity_Home home = home(new Intent().putExtra("NotiClick", false));
        assertTrue(home.serviceSwitch.isChecked());
        // The toggle broadcast turns off the switch of a Home that is already running.
        app.sendBroadcast(new Intent("TOOLS_TOGGLE_BCST_RECVR"));
        idle();
        assertFalse(home.serviceSwitch.isChecked());
    }
}
