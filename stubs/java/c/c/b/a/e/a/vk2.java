// Stand-in for the mobile ads SDK under the shortened names the app calls: no ad ever loads.
package c.c.b.a.e.a;

import android.content.Context;

/** Request as sent. */
public class vk2
{
  public static vk2 a(Context context, co2 request)
  {
    return new vk2();
  }
}
