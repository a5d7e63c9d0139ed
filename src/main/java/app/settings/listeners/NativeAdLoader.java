package app.settings.listeners;

import com.tools.easyscroll.automaticscroll.techno.world.activities.Activity_AppsList;

/**
 * Receives the native ad, which never loads while the ads SDK is a stand-in.
 */
public class NativeAdLoader
{
  public final Activity_AppsList activity;
  
  public NativeAdLoader(Activity_AppsList appsList)
  {
    this.activity = appsList;
  }
}
