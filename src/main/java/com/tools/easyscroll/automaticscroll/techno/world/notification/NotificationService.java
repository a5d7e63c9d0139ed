/*
 * Keeps the app in the foreground with a custom notification that has two tap targets. Both open
 * Activity_Home and differ only in the NotiClick extra. onCreate builds the NotificationHelper
 * that onStartCommand then uses as the context for the intents, the RemoteViews and the builder.
 * Each start command rebuilds the notification and calls startForeground under one fixed id, so
 * repeated starts replace it rather than stacking.
 */
package com.tools.easyscroll.automaticscroll.techno.world.notification;

import android.app.PendingIntent;
import android.app.Service;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.notification.NotificationHelper;

import com.tools.easyscroll.automaticscroll.techno.world.R;
import com.tools.easyscroll.automaticscroll.techno.world.activities.Activity_Home;

public class NotificationService extends Service {

    public static final String TAG = NotificationService.class.getName();
    public NotificationHelper notificationHelper;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        notificationHelper = new NotificationHelper(getApplicationContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(TAG, "onStartCommand");
        // The assignment compiles only because NotificationHelper is a ContextWrapper. It is null
        // until onCreate has run, which the service lifecycle guarantees before this call.
        ContextWrapper context = notificationHelper;

        // Opens the app normally
        Intent openIntent = new Intent(context, Activity_Home.class);
        // NEW_TASK is needed to start an activity from a service context. CLEAR_TOP removes any
        // activities above an existing Activity_Home instance.
        openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle openExtras = new Bundle();
        // Both intents target Activity_Home. The NotiClick extra (false here, true for Deactivate)
        // tells the two actions apart, and their own request codes keep the two pending intents
        // apart.
        openExtras.putBoolean("NotiClick", false);
        openIntent.putExtras(openExtras);
        // Without FLAG_UPDATE_CURRENT, an existing PendingIntent for request code 0 is reused as
        // it is. Its extra is always false, so the reuse changes nothing.
        PendingIntent openPendingIntent = PendingIntent.getActivity(context, 0, openIntent, PendingIntent.FLAG_IMMUTABLE);

        // Opens the app marked as a click on "Deactivate"
        Intent deactivateIntent = new Intent(context, Activity_Home.class);
        deactivateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle deactivateExtras = new Bundle();
        deactivateExtras.putBoolean("NotiClick", true);
        deactivateIntent.putExtras(deactivateExtras);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing request-code-1 PendingIntent, so
        // the NotiClick value it carries is true.
        PendingIntent deactivatePendingIntent = PendingIntent.getActivity(context, 1, deactivateIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        RemoteViews notificationView = new RemoteViews(context.getPackageName(), R.layout.notification_view);
        notificationView.setTextViewText(R.id.txt_settings, "Open App");
        notificationView.setTextViewText(R.id.txt_deactivate, "Deactivate");
        notificationView.setTextViewText(R.id.textView1, context.getResources().getString(R.string.app_name));
        notificationView.setOnClickPendingIntent(R.id.txt_settings, openPendingIntent);
        notificationView.setOnClickPendingIntent(R.id.txt_deactivate, deactivatePendingIntent);

        // The second argument is used as the notification channel id.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "Double Tap Screen On/Off");
        notificationBuilder.setCustomContentView(notificationView);
        notificationBuilder.setSmallIcon(R.drawable.notyicon);
        // The fixed id 1094 means each start command replaces the one notification instead of
        // adding another.
        startForeground(1094, notificationBuilder.build());
        return Service.START_STICKY;
    }
}
