// Stand-in for the mobile ads SDK under the shortened names the app calls: no ad ever loads.
package c.c.b.a.a;

/** Video options. */
public class s
{
  public s(a_2 builder, Object unused)
  {
  }

  public static class a_2
  {
    public boolean a;
  }
}
