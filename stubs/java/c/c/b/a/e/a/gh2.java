// Stand-in for the mobile ads SDK under the shortened names the app calls: no ad ever loads.
package c.c.b.a.e.a;

import android.os.RemoteException;

import c.c.b.a.a.t.a_2;
import c.c.b.a.c.b_2;

/** App-open ad. */
public class gh2 extends a_2
{
  public final gh2 a = this;

  public void a(b_2 activity, xg2 callback) throws RemoteException
  {
  }
}
