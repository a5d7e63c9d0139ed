// Stand-in for the mobile ads SDK under the shortened names the app calls: no ad ever loads.
package c.c.b.a.a;

/** Ad listener. */
public abstract class b
{
  /** The ad was closed. */
  public void a()
  {
  }
}
