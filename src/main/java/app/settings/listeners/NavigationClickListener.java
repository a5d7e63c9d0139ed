package app.settings.listeners;

import android.view.View;

import com.tools.easyscroll.automaticscroll.techno.world.activities.Activity_AppsList;

public class NavigationClickListener
  implements View.OnClickListener
{
  public final Activity_AppsList activity;
  
  public NavigationClickListener(Activity_AppsList appsList)
  {
    this.activity = appsList;
  }
  
  @Override
  public void onClick(View view)
  {
    // The toolbar arrow takes the same steps as the back key, search box first.
    this.activity.onBackPressed();
  }
}
