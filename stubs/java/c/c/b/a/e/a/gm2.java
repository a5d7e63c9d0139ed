// Stand-in for the mobile ads SDK under the shortened names the app calls: no ad ever loads.
package c.c.b.a.e.a;

import android.os.RemoteException;

/** Native ad loader builder: loads nothing. */
public class gm2
{
  public void a(j5 listener) throws RemoteException
  {
  }

  public void a(m2 options) throws RemoteException
  {
  }

  public void a(nk2 listener) throws RemoteException
  {
  }

  public gm2 W1() throws RemoteException
  {
    return this;
  }

  public void b(vk2 request) throws RemoteException
  {
  }
}
