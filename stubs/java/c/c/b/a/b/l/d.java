// Stand-in for the mobile ads SDK under the shortened names the app calls: no ad ever loads.
package c.c.b.a.b.l;

import android.util.Log;

/** Logging. */
public class d
{
  public static void b(String message, Throwable error)
  {
    Log.e("Ads", message, error);
  }

  public static void c(String message, Throwable error)
  {
    Log.w("Ads", message, error);
  }

  public static void d(String message, Throwable error)
  {
    Log.w("Ads", message, error);
  }
}
