// Stand-in for the mobile ads SDK under the shortened names the app calls: no ad ever loads.
package c.c.b.a.a;

/** Ad error. */
public class a_2
{
}
