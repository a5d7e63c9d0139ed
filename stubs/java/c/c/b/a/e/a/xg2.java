// Stand-in for the mobile ads SDK under the shortened names the app calls: no ad ever loads.
package c.c.b.a.e.a;

import c.c.b.a.a.k;

public class xg2
{
  public xg2(k callback)
  {
  }
}
