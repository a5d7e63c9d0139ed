/*
 * Static helpers with no shared state: two recolour the status and navigation bars for the white
 * or black theme, one tells whether a given accessibility service is switched on in system
 * settings, and one converts dp to pixels for the current screen density.
 */
package app;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;

import com.tools.easyscroll.automaticscroll.techno.world.R;

public class ThemeUtils
{
  public static void applyWhiteTheme(Activity activity)
  {
    activity.getWindow().setStatusBarColor(activity.getColor(R.color.colorPrimary));
    activity.getWindow().setNavigationBarColor(activity.getColor(R.color.main_bg_white));
  }
  
  public static void applyBlackTheme(Activity activity)
  {
    activity.getWindow().setStatusBarColor(activity.getColor(R.color.main_bg_black));
    activity.getWindow().setNavigationBarColor(activity.getColor(R.color.main_bg_black));
  }
  
  /**
   * The system keeps the enabled services as "package/class" entries joined by ':'.
   */
  public static boolean isAccessibilityServiceEnabled(Context context, Class<?> service)
  {
    String enabled = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
    if (enabled == null) {
      return false;
    }
    ComponentName wanted = new ComponentName(context, service);
    for (String entry : enabled.split(":"))
    {
      // A malformed entry parses to null, which equals never matches, so it is skipped rather than
      // ending the search with an error.
      if (wanted.equals(ComponentName.unflattenFromString(entry))) {
        return true;
      }
    }
    return false;
  }
  
  public static int dpToPx(Context context, int dp)
  {
    // The result is rounded to the nearest pixel; for example, 16 dp at density 2.75 is 44.0,
    // which gives 44 px.
    return Math.round(dp * context.getResources().getDisplayMetrics().density);
  }
}
