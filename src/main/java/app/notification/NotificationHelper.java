/*
 * On Android 8.0 (API 26) and later, registers one notification channel at default importance with
 * app-icon badges turned off, and stores the NotificationManager from the wrapped context in
 * manager. On older versions no channel is made and manager stays null.
 */
package app.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

public class NotificationHelper extends ContextWrapper
{
    public NotificationManager manager;
    
    public NotificationHelper(Context context)
    {
        super(context);
        
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // Badges are turned off for this channel.
            NotificationChannel channel = new NotificationChannel("Double Tap Screen On/Off","Double Tap Screen On & Off Notifications",NotificationManager.IMPORTANCE_DEFAULT);
            channel.setShowBadge(false);
            if(manager == null)
            {
                manager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
            }
            manager.createNotificationChannel(channel);
        }
    }
}
