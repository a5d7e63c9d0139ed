/*
 * Drives the settings screen through Robolectric: the dark-mode switch, the panel-colour dialog
 * and both ways back to Home. Theme state is shared with other screens in two places. One is the
 * TOOLS_LAST_SELECTED_APP_THEME string in the AutoEasyScroller preferences, and the other is the
 * static ThemeSelection.selectedIndex. A static keeps its value from test to test in one JVM, so
 * setUp sets it back to 0 before each test.
 */
package com.tools.easyscroll.automaticscroll.techno.world.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import app.ThemeSelection;

import com.tools.easyscroll.automaticscroll.techno.world.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The dialog's six selection markers, in order: position n, counting from 1, marks theme index
     * n, so index 0 shows no marker.
     */
    private static final int[] MARKERS = {R.id.select_view_1, R.id.select_view_2, R.id.select_view_3,
            R.id.select_view_4, R.id.select_view_5, R.id.select_view_6};

    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Any AsyncTask a screen starts runs at once on the calling thread, so its results are in
        // place when the call returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The tests read the same preferences file that the screens write to.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("AutoEasyScroller", 0);
        ThemeSelection.selectedIndex = 0;
    }

    private static Activity_Settings settings() {
        return Robolectric.buildActivity(Activity_Settings.class).setup().get();
    }

    /**
     * Works only for a plain ColorDrawable background; any other drawable throws
     * ClassCastException.
     */
    private static int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /**
     * Returns the 1-based position of the visible marker, or 0 if none is visible. For example, if
     * only select_view_3 is visible, it returns 3.
     */
    private static int shownMarker(Dialog dialog) {
        int shown = 0;
        for (int i = 0; i < MARKERS.length; i++) {
            if (dialog.findViewById(MARKERS[i]).getVisibility() == View.VISIBLE) {
                // Fails the test if a second marker is also visible, so a dialog may show at most
                // one.
                assertEquals(0, shown);
                shown = i + 1;
            }
        }
        return shown;
    }

    @Test
    public void darkModeSwitchStoresTheThemeThatOtherScreensFollow() {
        Activity_Settings settings = settings();
        // No stored theme reads as white.
        assertFalse(settings.darkModeSwitch.isChecked());

        // The listener must store the theme and restyle the open screen at once, without
        // restarting the activity.
        settings.darkModeSwitch.setChecked(true);
        assertEquals("ThemeBlack", prefs.getString("TOOLS_LAST_SELECTED_APP_THEME", null));
        assertEquals(settings.getColor(R.color.main_bg_black), background(settings.linearContainer));
        assertEquals(settings.getColor(R.color.colorPrimary), settings.darkModeSwitch.getCurrentTextColor());
        // Screens built after the change take their background from the stored theme.
        Activity_Home home = Robolectric.buildActivity(Activity_Home.class).setup().get();
        assertEquals(settings.getColor(R.color.main_bg_black), background(home.mainLayout));
        Activity_AppsList list = AppsListTest.appsList(true);
        assertEquals(settings.getColor(R.color.main_bg_black), background(list.mainLayout));
        // A newly built settings screen reads the stored theme back into the switch state.
        assertTrue(settings().darkModeSwitch.isChecked());

        settings.darkModeSwitch.setChecked(false);
        assertEquals("ThemeWhite", prefs.getString("TOOLS_LAST_SELECTED_APP_THEME", null));
        assertEquals(settings.getColor(R.color.colorWhite), background(settings.linearContainer));
        // The white theme uses different colours per screen: colorWhite for settings and
        // main_bg_white for the apps list.
        assertEquals(settings.getColor(R.color.main_bg_white), background(AppsListTest.appsList(true).mainLayout));
    }

    @Test
    public void panelThemeDialogMarksAndStoresTheChoice() {
        Activity_Settings settings = settings();

        // The image opens the dialog; with selectedIndex at 0, no marker is shown.
        settings.colorModeImage.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(0, shownMarker(dialog));
        // One click on view3 stores index 3, moves the marker to position 3 and dismisses the
        // dialog.
        dialog.findViewById(R.id.view3).performClick();
        assertEquals(3, ThemeSelection.selectedIndex);
        assertEquals(3, shownMarker(dialog));
        assertFalse(dialog.isShowing());

        // Reopening the dialog marks the stored index, not the default.
        settings.colorModeImage.performClick();
        assertEquals(3, shownMarker(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void backOpensHomeFromSettings() {
        // The system back key and the toolbar's navigation icon must behave the same.
        Activity_Settings key = settings();
        key.onBackPressed();
        Activity_Settings arrow = settings();
        AppsListTest.clickNavigation(arrow.settingsToolbar);

        for (Activity_Settings settings : new Activity_Settings[] {key, arrow}) {
            // Each call takes the next recorded started intent, so each intent is read only once.
            Intent home = shadowOf(settings).getNextStartedActivity();
            assertEquals(Activity_Home.class.getName(), home.getComponent().getClassName());
            assertEquals("Settings", home.getStringExtra("FROM"));
            assertTrue(settings.isFinishing());
        }
    }
}
