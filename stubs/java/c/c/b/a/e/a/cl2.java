// Stand-in for the mobile ads SDK under the shortened names the app calls: no ad ever loads.
package c.c.b.a.e.a;

public class cl2
{
  public cl2(int orientation)
  {
  }
}
