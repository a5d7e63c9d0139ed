// Stand-in for the mobile ads SDK under the shortened names the app calls: no ad ever loads.
package c.c.b.a.e.a;

import android.content.Context;

public class nl2 extends tl2<gm2>
{
  public nl2(gl2 factory, Context context, String adUnitId, va creator)
  {
  }

  @Override
  public gm2 a(Context context, boolean remote)
  {
    return new gm2();
  }
}
