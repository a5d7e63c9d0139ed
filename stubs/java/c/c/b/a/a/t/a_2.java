// Stand-in for the mobile ads SDK under the shortened names the app calls: no ad ever loads.
package c.c.b.a.a.t;

/** App-open ad. */
public abstract class a_2
{
  /** Load callback. */
  public abstract static class a_3
  {
    public abstract void a(a_2 ad);
  }
}
