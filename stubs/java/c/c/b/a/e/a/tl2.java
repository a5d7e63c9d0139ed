// Stand-in for the mobile ads SDK under the shortened names the app calls: no ad ever loads.
package c.c.b.a.e.a;

import android.content.Context;

public abstract class tl2<T>
{
  public abstract T a(Context context, boolean remote);
}
