package app;

import c.c.b.a.a.t.a_2;

import com.tools.easyscroll.automaticscroll.techno.world.Splash;

import java.util.Date;

/**
 * Load callback of the app-open ad. A loaded ad waits in Splash until the video ends.
 */
public class AppOpenAdManager
  extends a_2.a_3
{
  public final Splash splash;
  
  public AppOpenAdManager(Splash splash)
  {
    this.splash = splash;
  }
  
  @Override
  public void a(a_2 ad)
  {
    this.splash.appOpenAd = ad;
    // Splash loads again once this time is four hours old.
    this.splash.lastAdTime = new Date().getTime();
    this.splash.adReady = true;
  }
}
