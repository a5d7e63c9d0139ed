// Stand-in for the mobile ads SDK under the shortened names the app calls: no ad ever loads.
package c.c.b.a.a.y;

/** Initialisation listener. */
public interface c_2
{
  void a(b_2 initializationStatus);
}
