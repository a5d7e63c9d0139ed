// Stand-in for the mobile ads SDK under the shortened names the app calls: no ad ever loads.
package c.c.b.a.e.a;

import c.c.b.a.a.v.d;

public class m2
{
  public m2(d options)
  {
  }
}
