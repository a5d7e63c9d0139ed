// Stand-in for the mobile ads SDK under the shortened names the app calls: no ad ever loads.
package c.c.b.a.a;

import android.content.Context;
import android.widget.FrameLayout;

/** Banner view: stays empty. */
public class g extends FrameLayout
{
  public g(Context context)
  {
    super(context);
  }

  public void setAdUnitId(String adUnitId)
  {
  }

  public void setAdSize(f adSize)
  {
  }

  public void a(e request)
  {
  }
}
