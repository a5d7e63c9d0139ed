// Stand-in for the mobile ads SDK under the shortened names the app calls: no ad ever loads.
package c.c.b.a.e.a;

import c.c.b.a.a.k;

public class xg2
{
  /** The callback that the shown ad reports to. */
  public final k a;

  public xg2(k callback)
  {
    this.a = callback;
  }
}
