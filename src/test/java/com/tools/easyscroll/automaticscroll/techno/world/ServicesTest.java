/*
 * Robolectric checks of the background parts. The overlay service starts the notification service
 * and records in the app's shared preferences that it has ended. The notification service posts a
 * foreground notification whose two buttons both open Home with different NotiClick values. A boot
 * broadcast reaches its receiver and starts nothing. The tests share the application's preferences
 * file and Robolectric's record of started services and activities.
 */
package com.tools.easyscroll.automaticscroll.techno.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tools.easyscroll.automaticscroll.techno.world.activities.Activity_Home;
import com.tools.easyscroll.automaticscroll.techno.world.floatigbutton.OverlayShowingService;
import com.tools.easyscroll.automaticscroll.techno.world.notification.NotificationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void overlayServiceStartsTheNotificationAndMarksItsEnd() {
        // startCommand(0, 1) passes no flags and start id 1, as on a first start.
        ServiceController<OverlayShowingService> overlay = Robolectric.buildService(OverlayShowingService.class).create().startCommand(0, 1);
        assertEquals(NotificationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The flag stays false while the overlay service runs and turns true only on destroy, as
        // the next assertion shows.
        assertFalse(app.getSharedPreferences("AutoEasyScroller", 0).getBoolean("TOOLS_ONLY_FIRST_TIME_CALL", false));

        overlay.destroy();
        assertTrue(app.getSharedPreferences("AutoEasyScroller", 0).getBoolean("TOOLS_ONLY_FIRST_TIME_CALL", false));
    }

    /**
     * Clicks a view inside the inflated notification and drains the main looper so the click's
     * pending intent is delivered. It returns the activity that was started, or null if there was
     * none.
     */
    private Intent click(View notification, int id) {
        notification.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void notificationServicePostsTheNotificationWithItsTwoActions() {
        NotificationService service = Robolectric.buildService(NotificationService.class).create().startCommand(0, 1).get();

        // This is the id the service passed to startForeground.
        assertEquals(1094, shadowOf(service).getLastForegroundNotificationId());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        // On platforms with notification channels, a notification whose channel is not registered
        // is not shown, so this checks that the service created its channel.
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(notification.getChannelId()));
        // The notification's custom RemoteViews is inflated into a throwaway parent, which gives
        // real views whose text can be read and which can be clicked.
        View view = notification.contentView.apply(app, new FrameLayout(app));
        assertEquals(app.getString(R.string.app_name), ((TextView) view.findViewById(R.id.textView1)).getText().toString());
        assertEquals("Open App", ((TextView) view.findViewById(R.id.txt_settings)).getText().toString());
        assertEquals("Deactivate", ((TextView) view.findViewById(R.id.txt_deactivate)).getText().toString());

        Intent open = click(view, R.id.txt_settings);
        assertEquals(Activity_Home.class.getName(), open.getComponent().getClassName());
        // The default here is true, so a missing extra fails; Open App has to send false
        // explicitly.
        assertFalse(open.getBooleanExtra("NotiClick", true));
        Intent deactivate = click(view, R.id.txt_deactivate);
        assertEquals(Activity_Home.class.getName(), deactivate.getComponent().getClassName());
        // This time the default is false, so only an explicit true from Deactivate passes.
        assertTrue(deactivate.getBooleanExtra("NotiClick", false));
    }

    @Test
    public void bootCompletedReachesTheReceiverAndStartsNothing() {
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        // Checks that the manifest maps BOOT_COMPLETED to DeviceBootReceiver before the broadcast
        // is sent.
        assertEquals(DeviceBootReceiver.class, shadowOf(app).getReceiversForIntent(boot).get(0).getClass());

        app.sendBroadcast(boot);
        shadowOf(Looper.getMainLooper()).idle();

        // Once the broadcast has run, the records of started services and activities are both
        // still empty.
        assertNull(shadowOf(app).getNextStartedService());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
