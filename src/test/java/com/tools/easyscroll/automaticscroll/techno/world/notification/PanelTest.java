/*
 * Exercises the floating scroll panel that NotificationAccessibilityService adds through its
 * WindowManager over other apps. setUp installs two apps, turns on the service flag, marks READER
 * as selected in the AutoEasyScroller preferences, and connects the service. Helpers fake a
 * foreground move in UsageStatsManager followed by a window-state event, and read back the added
 * views, the dispatched gestures and the drawable resources. Tests press panel buttons, advance
 * the main looper, and complete gesture callbacks by hand to drive chained swipes.
 */
package com.tools.easyscroll.automaticscroll.techno.world.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.GestureDescription;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.LinearLayout;

import app.ThemeSelection;
import app.widget.VerticalSeekBar;

import com.tools.easyscroll.automaticscroll.techno.world.R;
import com.tools.easyscroll.automaticscroll.techno.world.activities.Activity_Home;
import com.tools.easyscroll.automaticscroll.techno.world.activities.HomeTest;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAccessibilityService;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class PanelTest {

    /**
     * Only READER is marked in setUp, so it stands for a selected app and OTHER for an unselected
     * one.
     */
    private static final String READER = "com.example.reader";
    private static final String OTHER = "com.example.other";

    private final Application app = RuntimeEnvironment.getApplication();
    private SharedPreferences prefs;
    private NotificationAccessibilityService service;

    @Before
    public void setUp() {
        prefs = app.getSharedPreferences("AutoEasyScroller", 0);
        HomeTest.installApp(READER, "Reader", true);
        HomeTest.installApp(OTHER, "Other", true);
        // commit writes synchronously, so the service sees these values on its first event.
        prefs.edit().putBoolean("TOOLS_SWITCH_SERVICE_ENABLE", true).putBoolean(READER, true).commit();
        ThemeSelection.selectedIndex = 0;
        service = Robolectric.setupService(NotificationAccessibilityService.class);
        // The system's part: it connects the service once the user has turned it on.
        service.onServiceConnected();
    }

    private void windowOf(String packageName) {
        // The foreground event is stamped one second in the past, so it is already recorded when
        // the window event arrives.
        shadowOf(app.getSystemService(UsageStatsManager.class)).addEvent(packageName, System.currentTimeMillis() - 1000, UsageEvents.Event.MOVE_TO_FOREGROUND);
        windowChangeIn(packageName);
    }

    /** A new window in an app, with no move to the foreground. */
    private void windowChangeIn(String packageName) {
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName(packageName);
        event.setClassName(packageName + ".Main");
        service.onAccessibilityEvent(event);
    }

    private List<View> windows() {
        // The views the service has added, as recorded by Robolectric's WindowManager shadow.
        return ((ShadowWindowManagerImpl) Shadow.extract(service.windowManager)).getViews();
    }

    /** The panel shown over a selected app, after a view there has scrolled. */
    private void openPanel() {
        prefs.edit().putBoolean("TOOLS_SWITCH_SELECTED_APPS_ENABLE", true).commit();
        windowOf(READER);
        service.onAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_VIEW_SCROLLED));
    }

    private static void idleFor(long millis) {
        // Runs main-looper tasks that fall due within the given time; idleFor(0) runs only tasks
        // that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private List<ShadowAccessibilityService.GestureDispatch> gestures() {
        return shadowOf(service).getGesturesDispatched();
    }

    /** The swipe runs from the screen centre, so its bounds tell toward which point. */
    private static RectF span(GestureDescription gesture) {
        RectF bounds = new RectF();
        gesture.getStroke(0).getPath().computeBounds(bounds, true);
        return bounds;
    }

    private static int resourceOf(View view) {
        // Gives the resource id the drawable was loaded from, which shows which theme background
        // was applied.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void panelShowsOverSelectedAppsOnly() {
        // Index 2 should give the button row the drawable2 background.
        ThemeSelection.selectedIndex = 2;
        prefs.edit().putBoolean("TOOLS_SWITCH_SELECTED_APPS_ENABLE", true).commit();

        windowOf(READER);
        windowOf(READER);
        // A second window event over the same app must not add the views again, so the count stays
        // at four.
        assertEquals(4, windows().size());
        assertEquals(View.VISIBLE, service.mainPanel.getVisibility());
        assertEquals(R.drawable.drawable2, resourceOf(service.buttonRow));

        // Changing the index between window events restyles the panel on the next event.
        ThemeSelection.selectedIndex = 5;
        windowOf(READER);
        assertEquals(R.drawable.drawable5, resourceOf(service.buttonRow));
        ThemeSelection.selectedIndex = 2;
        windowOf(READER);
        assertEquals(R.drawable.drawable2, resourceOf(service.buttonRow));
        // A dialog opens in the app 20 s after it came to the foreground.
        shadowOf(app.getSystemService(UsageStatsManager.class)).simulateTimeChange(-20000);
        // With only a window change and no new foreground move, the panel stays shown.
        windowChangeIn(READER);
        assertEquals(View.VISIBLE, service.mainPanel.getVisibility());

        // Moving to an unselected app hides the panel.
        windowOf(OTHER);
        assertEquals(View.GONE, service.mainPanel.getVisibility());
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void panelIsSizedInDpAtAnyDensity() {
        // At xxhdpi the density is 3, so 48 dp gives 144 px and 40 dp gives 120 px.
        assertEquals(48 * 3, service.layoutWidth);
        assertEquals(40 * 3, service.overlayImgHeight);
    }

    @Test
    public void withoutSelectedAppsModeThePanelShowsOverTheOtherApps() {
        // With the selected-apps flag unset, the list works the other way round: the panel shows
        // over OTHER with the default background and hides over the marked READER.
        windowOf(OTHER);
        assertEquals(View.VISIBLE, service.mainPanel.getVisibility());
        assertEquals(R.drawable.round_corner_main_floating_bg, resourceOf(service.buttonRow));

        windowOf(READER);
        assertEquals(View.GONE, service.mainPanel.getVisibility());
    }

    @Test
    public void withTheServiceFlagOffNothingIsBuilt() {
        prefs.edit().putBoolean("TOOLS_SWITCH_SERVICE_ENABLE", false).commit();

        windowOf(OTHER);

        // With the flag off, no panel is built and no window is added.
        assertNull(service.mainPanel);
        assertTrue(windows().isEmpty());
    }

    @Test
    public void homeServiceSwitchShowsAndHidesThePanelUntilTheServiceEnds() {
        openPanel();
        // The overlay permission and the enabled-service entry are both in place before Home is
        // built.
        ShadowSettings.setCanDrawOverlays(true);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(app, NotificationAccessibilityService.class).flattenToString());
        Activity_Home home = Robolectric.buildActivity(Activity_Home.class).setup().get();

        home.serviceSwitch.setChecked(true);
        // The looper must run before the panel state is checked.
        idleFor(0);
        assertEquals(View.VISIBLE, service.mainPanel.getVisibility());
        home.serviceSwitch.setChecked(false);
        idleFor(0);
        assertEquals(View.GONE, service.mainPanel.getVisibility());

        service.onDestroy();
        // After onDestroy, no receiver remains for the update action, so later switch changes
        // cannot reach the destroyed service.
        assertFalse(shadowOf(app).hasReceiverForIntent(new Intent("com.tools.easyscroll.automaticscroll.techno.world.UPDATE_FLOATING_VIEW")));
    }

    @Test
    public void slowScrollSwipesAtTheSliderDurationAndChains() {
        openPanel();

        // The slow button shows the slider and dispatches one 10200 ms swipe whose bounds reach up
        // to endY. Completing it dispatches the next swipe, for two in total.
        service.downSlowButton.performClick();
        idleFor(1);
        assertEquals(View.VISIBLE, service.sliderRow.getVisibility());
        GestureDescription down = gestures().get(0).description();
        assertEquals(10200, down.getStroke(0).getDuration());
        assertEquals(service.endY, span(down).top, 0.5f);
        gestures().get(0).callback().onCompleted(down);
        assertEquals(2, gestures().size());

        service.upSlowButton.performClick();
        idleFor(1);
        GestureDescription up = gestures().get(2).description();
        // The upward slow swipe reaches down to startY, and the chained swipe keeps the same
        // direction.
        assertEquals(service.startY, span(up).bottom, 0.5f);
        gestures().get(2).callback().onCompleted(up);
        assertEquals(service.startY, span(gestures().get(3).description()).bottom, 0.5f);

        // After the user moves to an unselected app, completing the pending swipe dispatches
        // nothing, so the count stays at four.
        windowOf(OTHER);
        gestures().get(3).callback().onCompleted(gestures().get(3).description());
        assertEquals(4, gestures().size());
    }

    @Test
    public void pageButtonsScrollTheFirstScrollableNodeRepeatedly() {
        openPanel();
        // The root has one child that supports scroll-forward, so that child is the node the page
        // buttons act on.
        AccessibilityNodeInfo root = AccessibilityNodeInfo.obtain();
        AccessibilityNodeInfo list = AccessibilityNodeInfo.obtain();
        list.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_FORWARD);
        shadowOf(root).addChild(list);
        shadowOf(service).setRootInActiveWindow(root);

        service.downFileButton.performClick();
        idleFor(1);
        // Waiting one scrollDuration lets the page scroll repeat, which gives the second
        // SCROLL_FORWARD before the up button switches to SCROLL_BACKWARD.
        idleFor(service.scrollDuration);
        service.upFileButton.performClick();
        idleFor(1);

        List<Integer> actions = shadowOf(service.findScrollableNode(service.getRootInActiveWindow())).getPerformedActions();
        assertEquals(List.of(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD, AccessibilityNodeInfo.ACTION_SCROLL_FORWARD,
                AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD), actions);

        // Pausing and then resuming continues the last direction: a fourth action, backward, and
        // no gestures, because page scrolling uses only node actions.
        service.playPauseButton.performClick();
        service.playPauseButton.performClick();
        idleFor(1);
        actions = shadowOf(service.findScrollableNode(service.getRootInActiveWindow())).getPerformedActions();
        assertEquals(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD, (int) actions.get(3));
        assertTrue(gestures().isEmpty());
    }

    @Test
    public void scrollableNodeSearchFindsTheShallowestOne() {
        // The tree is root → plain → deep (forward) and root → shallow (backward). The deep node
        // comes first in child order, yet the shallow one at depth 1 must win.
        AccessibilityNodeInfo root = AccessibilityNodeInfo.obtain();
        AccessibilityNodeInfo plain = AccessibilityNodeInfo.obtain();
        AccessibilityNodeInfo deep = AccessibilityNodeInfo.obtain();
        AccessibilityNodeInfo shallow = AccessibilityNodeInfo.obtain();
        deep.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_FORWARD);
        shallow.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_BACKWARD);
        shadowOf(plain).addChild(deep);
        shadowOf(root).addChild(plain);
        shadowOf(root).addChild(shallow);

        // The nodes are compared by action list rather than by identity.
        assertEquals(shallow.getActionList(), service.findScrollableNode(root).getActionList());
        // Both null and a node with no scroll action give null.
        assertNull(service.findScrollableNode(null));
        assertNull(service.findScrollableNode(AccessibilityNodeInfo.obtain()));
    }

    @Test
    public void nudgeButtonsSendAShortBurst() {
        openPanel();

        // Within 100 ms, the up button sends a burst of several one-millisecond swipes, and
        // nothing follows in the next second. The first swipe's bounds reach down to startY.
        service.upButton.performClick();
        idleFor(100);
        int burst = gestures().size();
        idleFor(1000);

        assertTrue(burst > 1);
        assertEquals(burst, gestures().size());
        assertEquals(1, gestures().get(0).description().getStroke(0).getDuration());
        assertEquals(service.startY, span(gestures().get(0).description()).bottom, 0.5f);
        service.downButton.performClick();
        idleFor(1);
        // The down button's first swipe reaches up to endY.
        assertEquals(service.endY, span(gestures().get(burst).description()).top, 0.5f);
    }

    @Test
    public void playPauseStopsAndResumesTheScroll() {
        openPanel();
        service.downSlowButton.performClick();
        idleFor(1);

        // While paused, completing the running swipe dispatches nothing, even after a second has
        // passed. Resuming dispatches one swipe, and completing that one chains another.
        service.playPauseButton.performClick();
        assertTrue(service.paused);
        idleFor(1000);
        gestures().get(0).callback().onCompleted(gestures().get(0).description());
        assertEquals(1, gestures().size());
        service.playPauseButton.performClick();
        idleFor(1);
        assertFalse(service.paused);
        assertEquals(2, gestures().size());
        gestures().get(1).callback().onCompleted(gestures().get(1).description());
        assertEquals(3, gestures().size());
    }

    @Test
    public void sliderStoresTheDurationOfAUserMoveOnly() {
        openPanel();
        VerticalSeekBar slider = (VerticalSeekBar) service.speedSeekBar;
        // The bar gets a 40 × 400 px size so that the touch at y = 100 maps to a known progress.
        slider.layout(0, 0, 40, 400);
        long now = SystemClock.uptimeMillis();

        // A user move at progress 147 stores (196 − 147 + 4) × 100 = 5300 ms, sets scrollDuration
        // to the same value and pauses scrolling.
        slider.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 20, 100, 0));
        // 100 of 400 px down from the top is progress 196 - 49 = 147.
        assertEquals(((196 - 147) + 4) * 100, prefs.getInt("TOOLS_DURATION_MILLI_SECOND", 0));
        assertEquals(5300, service.scrollDuration);
        assertTrue(service.paused);
        // A progress change made in code, not by the user, leaves the stored duration as it was.
        slider.setProgress(10);
        assertEquals(5300, prefs.getInt("TOOLS_DURATION_MILLI_SECOND", 0));
    }

    @Test
    public void sideTurnsThePanelAndRebuildsTheSlider() {
        openPanel();
        // The 400 ms value shows that rebuilding discards the old duration. The new slider starts
        // at progress 98, and (196 − 98 + 4) × 100 = 10200 ms, which is the same mapping as in the
        // slider test.
        service.scrollDuration = 400;

        service.orientationButton.performClick();
        assertEquals(LinearLayout.VERTICAL, service.mainPanel.getOrientation());
        assertFalse(service.speedSeekBar instanceof VerticalSeekBar);
        assertEquals(98, service.speedSeekBar.getProgress());
        assertEquals(10200, service.scrollDuration);
        // In the rebuilt slider row, the close button must be the third child.
        assertSame(service.closeSliderButton, service.sliderRow.getChildAt(2));

        // A second press turns the panel back to horizontal with a vertical slider.
        service.orientationButton.performClick();
        assertEquals(LinearLayout.HORIZONTAL, service.mainPanel.getOrientation());
        assertTrue(service.speedSeekBar instanceof VerticalSeekBar);
    }

    @Test
    public void closeButtonsHideTheSliderAndThePanel() {
        openPanel();
        service.downSlowButton.performClick();
        idleFor(1);

        // Closing the slider hides its row and pauses scrolling. Closing the panel hides it and
        // stops NotificationService.
        service.closeSliderButton.performClick();
        assertEquals(View.GONE, service.sliderRow.getVisibility());
        assertTrue(service.paused);
        service.closeButton.performClick();
        assertEquals(View.GONE, service.mainPanel.getVisibility());
        assertEquals(NotificationService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void draggingTheCentreMovesThePanelThenSlidesItToTheNearerSide() throws Exception {
        openPanel();
        long now = SystemClock.uptimeMillis();
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) service.mainPanel.getLayoutParams();

        // While the user drags, the panel's window position follows the touch offset from the down
        // point: a move to (30, 200) puts it at x = 30, y = 200.
        service.centerButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        service.centerButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 30, 200, 0));
        assertEquals(30, params.x);
        assertEquals(200, params.y);
        service.centerButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 30, 200, 0));
        // 500 ms of real time passes before the looper runs. Afterwards x is 0, the left edge,
        // which is the nearer side for x = 30.
        Thread.sleep(500);
        idleFor(0);
        assertEquals(0, params.x);
    }

    @Test
    public void swipeGestureRepeatsItsStrokeWhileTheMaximumDurationAllows() {
        // Each case fixes how many repeated strokes one gesture holds at a given duration: 150 ms
        // gives one, 400 ms gives ten, 6600 ms gives nine, 10000 ms gives six and 20000 ms gives
        // two.
        assertEquals(1, service.buildSwipeGesture(0, 0, 10, 10, 150).getStrokeCount());
        assertEquals(10, service.buildSwipeGesture(0, 0, 10, 10, 400).getStrokeCount());
        assertEquals(9, service.buildSwipeGesture(0, 0, 10, 10, 6600).getStrokeCount());
        assertEquals(6, service.buildSwipeGesture(0, 0, 10, 10, 10000).getStrokeCount());
        assertEquals(2, service.buildSwipeGesture(0, 0, 10, 10, 20000).getStrokeCount());
    }
}
