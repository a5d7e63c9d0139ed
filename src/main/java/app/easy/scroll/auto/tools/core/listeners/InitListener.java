package app.easy.scroll.auto.tools.core.listeners;

import c.c.b.a.a.y.b_2;
import c.c.b.a.a.y.c_2;

import com.tools.easyscroll.automaticscroll.techno.world.activities.Activity_Home;

public class InitListener
  implements c_2
{
  public final Activity_Home activity;
  
  public InitListener(Activity_Home home)
  {
    this.activity = home;
  }
  
  @Override
  public void a(b_2 initializationStatus)
  {
    // Home requests its ads right after starting initialisation, so nothing waits on this.
  }
}
