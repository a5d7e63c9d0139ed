/*
 * Runs as a started service that never binds. Each start command launches NotificationService, and
 * being sticky it is recreated after the system kills it. When destroyed, it sets
 * TOOLS_ONLY_FIRST_TIME_CALL to true in the shared AutoEasyScroller preferences.
 */
package com.tools.easyscroll.automaticscroll.techno.world.floatigbutton;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.tools.easyscroll.automaticscroll.techno.world.notification.NotificationService;

public class OverlayShowingService extends Service {

    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        preferences = getSharedPreferences("AutoEasyScroller", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Relies on the editor created in onCreate. apply() writes asynchronously, so the flag may
        // reach disk after the service is gone.
        preferencesEditor.putBoolean("TOOLS_ONLY_FIRST_TIME_CALL", true);
        preferencesEditor.apply();
    }

    @SuppressLint("WrongConstant")
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // Runs on every start command, so NotificationService gets a start command, and reposts
        // its notification, each time.
        startService(new Intent(this, NotificationService.class));
        // After a kill the system may restart the service with a null intent, which is harmless
        // here because the intent is never read.
        return Service.START_STICKY;
    }
}
