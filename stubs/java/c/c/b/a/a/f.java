// Stand-in for the mobile ads SDK under the shortened names the app calls: no ad ever loads.
package c.c.b.a.a;

import android.content.Context;

/** Ad size. */
public class f
{
  public static f a(Context context, int width)
  {
    return new f();
  }
}
