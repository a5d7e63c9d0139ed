// Stand-in for the mobile ads SDK under the shortened names the app calls: no ad ever loads.
package c.c.b.a.a;

import android.content.Context;

/** Interstitial ad: never loaded. */
public class l
{
  public l(Context context)
  {
  }

  public void a(String adUnitId)
  {
  }

  public void a(b listener)
  {
  }

  public void a(e request)
  {
  }

  /** Whether an ad has loaded. */
  public boolean a()
  {
    return false;
  }

  public void b()
  {
  }
}
