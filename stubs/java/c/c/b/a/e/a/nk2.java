// Stand-in for the mobile ads SDK under the shortened names the app calls: no ad ever loads.
package c.c.b.a.e.a;

import c.c.b.a.a.b;

public class nk2
{
  public nk2(b listener)
  {
  }
}
