package app.settings.listeners;

import com.tools.easyscroll.automaticscroll.techno.world.activities.Activity_Settings;

/**
 * Receives the native ad, which never loads while the ads SDK is a stand-in.
 */
public class NativeAdListener
{
  public final Activity_Settings activity;
  
  public NativeAdListener(Activity_Settings settings)
  {
    this.activity = settings;
  }
}
