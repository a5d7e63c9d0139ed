package app.settings.listeners;

import android.content.Intent;

import c.c.b.a.a.b;

import com.tools.easyscroll.automaticscroll.techno.world.activities.Activity_AppsList;
import com.tools.easyscroll.automaticscroll.techno.world.activities.Activity_Home;

public class InterstitialCallback
  extends b
{
  public final Activity_AppsList activity;
  
  public InterstitialCallback(Activity_AppsList appsList)
  {
    this.activity = appsList;
  }
  
  @Override
  public void a()
  {
    // Back showed the ad instead of leaving, so leaving happens once it is closed.
    this.activity.startActivity(new Intent(this.activity, Activity_Home.class));
    this.activity.finish();
  }
}
