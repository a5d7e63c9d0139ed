package app.settings.listeners;

import android.app.Activity;

import c.c.b.a.a.b;

/**
 * Native ad events; the screens carry on without an ad, so none needs handling.
 */
public class AdEventListener
  extends b
{
  public final Activity activity;
  
  public AdEventListener(Activity screen)
  {
    this.activity = screen;
  }
}
