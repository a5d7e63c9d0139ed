// Stand-in for the mobile ads SDK under the shortened names the app calls: no ad ever loads.
package c.c.b.a.a.y;

/** Initialisation status. */
public class b_2
{
}
