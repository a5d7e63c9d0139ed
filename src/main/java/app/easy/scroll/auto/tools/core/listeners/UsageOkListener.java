/*
 * Handles OK on Home's usage-access dialog. It asks the system usage access screen for a result,
 * then closes the dialog so the next permission dialog can show once the user returns.
 */
package app.easy.scroll.auto.tools.core.listeners;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.tools.easyscroll.automaticscroll.techno.world.activities.Activity_Home;

public class UsageOkListener
  implements View.OnClickListener
{
  public final Activity_Home activity;
  
  public UsageOkListener(Activity_Home home)
  {
    this.activity = home;
  }
  
  @Override
  public void onClick(View view)
  {
    // Request 102 brings the user back to the overlay step.
    this.activity.startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 102);
    // The dialog is closed only after the settings screen has been requested.
    this.activity.alertDialog.dismiss();
  }
}
