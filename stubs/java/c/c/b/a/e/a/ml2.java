// Stand-in for the mobile ads SDK under the shortened names the app calls: no ad ever loads.
package c.c.b.a.e.a;

import android.content.Context;

public class ml2 extends tl2<jm2>
{
  public ml2(gl2 factory, Context context, xk2 size, String adUnitId, va creator)
  {
  }

  @Override
  public jm2 a(Context context, boolean remote)
  {
    return new jm2();
  }
}
