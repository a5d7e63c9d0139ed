package app.easy.scroll.auto.tools.core.listeners;

import android.view.View;

import com.tools.easyscroll.automaticscroll.techno.world.activities.Activity_Home;

public class UsageCancelListener
  implements View.OnClickListener
{
  public final Activity_Home activity;
  
  public UsageCancelListener(Activity_Home home)
  {
    this.activity = home;
  }
  
  @Override
  public void onClick(View view)
  {
    // As on the other permission dialogs: marked as denied, the switch goes off without stopping
    // the services.
    this.activity.permissionDenied = true;
    this.activity.serviceSwitch.setChecked(false);
    this.activity.alertDialog.dismiss();
  }
}
