// Stand-in for the mobile ads SDK under the shortened names the app calls: no ad ever loads.
package c.c.b.a.e.a;

/** Ad size info. */
public class xk2
{
  public static xk2 e()
  {
    return new xk2();
  }
}
