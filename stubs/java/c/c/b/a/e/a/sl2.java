// Stand-in for the mobile ads SDK under the shortened names the app calls: no ad ever loads.
package c.c.b.a.e.a;

public class sl2
{
  public static final sl2 j = new sl2();
  public final gl2 b = new gl2();
}
