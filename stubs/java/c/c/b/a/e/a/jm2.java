// Stand-in for the mobile ads SDK under the shortened names the app calls: no ad ever loads.
package c.c.b.a.e.a;

import android.os.RemoteException;

/** App-open ad manager: loads nothing. */
public class jm2
{
  public void a(cl2 orientation) throws RemoteException
  {
  }

  public void a(vg2 callback) throws RemoteException
  {
  }

  public void a(vk2 request) throws RemoteException
  {
  }
}
