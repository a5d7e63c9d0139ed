package app.easy.scroll.auto.tools.core.listeners;

import c.c.b.a.a.b;
import c.c.b.a.a.e;

import com.tools.easyscroll.automaticscroll.techno.world.activities.Activity_Home;

public class InterstitialListener
  extends b
{
  public final Activity_Home activity;
  
  public InterstitialListener(Activity_Home home)
  {
    this.activity = home;
  }
  
  @Override
  public void a()
  {
    // An interstitial shows once, so the next one is requested when it closes.
    this.activity.interstitialAd.a(new e(new e.a_2()));
  }
}
