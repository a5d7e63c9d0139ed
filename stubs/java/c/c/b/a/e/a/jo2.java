// Stand-in for the mobile ads SDK under the shortened names the app calls: no ad ever loads.
package c.c.b.a.e.a;

import android.content.Context;

import c.c.b.a.a.y.c_2;

/** SDK entry: initialises nothing. */
public class jo2
{
  private static final jo2 instance = new jo2();

  public static jo2 c()
  {
    return instance;
  }

  public void a(Context context, String appId, c_2 listener)
  {
  }
}
