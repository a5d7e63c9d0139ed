/*
 * Button listener for an AlertDialog shown over Home. Whichever button it is attached to, it only
 * closes the dialog and leaves Home's state as it was.
 */
package app.settings.listeners;

import android.content.DialogInterface;

import com.tools.easyscroll.automaticscroll.techno.world.activities.Activity_Home;

public class HomeDialogListener
  implements DialogInterface.OnClickListener
{
  public final Activity_Home activity;
  
  public HomeDialogListener(Activity_Home home)
  {
    this.activity = home;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // The alert only informs, so OK just closes it.
    dialog.dismiss();
  }
}
