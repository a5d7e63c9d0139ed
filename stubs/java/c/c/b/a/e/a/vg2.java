// Stand-in for the mobile ads SDK under the shortened names the app calls: no ad ever loads.
package c.c.b.a.e.a;

import c.c.b.a.a.t.a_2;

public class vg2
{
  public vg2(a_2.a_3 callback)
  {
  }
}
