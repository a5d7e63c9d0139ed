// Stand-in for the mobile ads SDK under the shortened names the app calls: no ad ever loads.
package c.c.b.a.a;

import c.c.b.a.e.a.fo2;

/** Ad request. */
public class e
{
  public e(a_2 builder)
  {
  }

  public static class a_2
  {
    public final fo2 a = new fo2();
  }
}
