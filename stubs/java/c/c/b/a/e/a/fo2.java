// Stand-in for the mobile ads SDK under the shortened names the app calls: no ad ever loads.
package c.c.b.a.e.a;

import java.util.HashSet;

/** Request builder. */
public class fo2
{
  public final HashSet<String> d = new HashSet<>();
}
