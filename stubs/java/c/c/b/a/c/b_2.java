// Stand-in for the mobile ads SDK under the shortened names the app calls: no ad ever loads.
package c.c.b.a.c;

/** Wraps the activity handed to the ad. */
public class b_2
{
  public b_2(Object object)
  {
  }
}
