// Stand-in for the mobile ads SDK under the shortened names the app calls: no ad ever loads.
package c.c.b.a.a;

import android.content.Context;

import c.c.b.a.e.a.gm2;

/** Native ad loader. */
public class d
{
  public final Context a;
  public final gm2 b;

  public d(Context context, gm2 loader)
  {
    this.a = context;
    this.b = loader;
  }
}
