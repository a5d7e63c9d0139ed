// Stand-in for the mobile ads SDK under the shortened names the app calls: no ad ever loads.
package c.c.b.a.a;

/** Full-screen content callback. */
public abstract class k
{
  public abstract void a();

  public abstract void a(a_2 adError);

  public abstract void b();
}
