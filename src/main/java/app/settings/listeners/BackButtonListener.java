/*
 * Forwards any click on its view to the settings activity's onBackPressed, so the tap runs the
 * same handling as a back press.
 */
package app.settings.listeners;

import android.view.View;

import com.tools.easyscroll.automaticscroll.techno.world.activities.Activity_Settings;

public class BackButtonListener
  implements View.OnClickListener
{
  public final Activity_Settings activity;
  
  public BackButtonListener(Activity_Settings settings)
  {
    this.activity = settings;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onBackPressed();
  }
}
