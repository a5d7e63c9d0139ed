// Stand-in for the mobile ads SDK under the shortened names the app calls: no ad ever loads.
package c.c.b.a.a.v;

import c.c.b.a.a.s;

/** Native ad options. */
public class d
{
  public static class a_2
  {
    public s e;

    public d a()
    {
      return new d();
    }
  }
}
