/*
 * Handles a tap on a row of the add-apps list by acting on the Activity_Home held as the adapter's
 * callback. Only the row at position 0 reacts. With selectionMode 1 it shows an alert asking to
 * enable the selected app switch, and with selectionMode 0 it opens Activity_AppsList with
 * CanSelect set and finishes home. Other modes do nothing.
 */
package app.apps;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import app.settings.listeners.HomeDialogListener;

import com.tools.easyscroll.automaticscroll.techno.world.activities.Activity_AppsList;
import com.tools.easyscroll.automaticscroll.techno.world.activities.Activity_Home;

public class AddAppClickListener
  implements View.OnClickListener
{
  public final AddAppsAdapter adapter;
  public final int position;
  
  public AddAppClickListener(AddAppsAdapter addAppsAdapter, int position)
  {
    this.adapter = addAppsAdapter;
    this.position = position;
  }
  
  @Override
  public void onClick(View view)
  {
    Activity_Home home = (Activity_Home)this.adapter.callback;
    if (home != null)
    {
      if (this.position == 0)
      {
        int mode = home.selectionMode;
        if (mode == 1) {
          new AlertDialog.Builder(home).setTitle("Alert").setMessage("Please enable the selected app switch first.").setPositiveButton("OK", new HomeDialogListener(home)).show();
        } else if (mode == 0)
        {
          Intent intent = new Intent(home.getApplicationContext(), Activity_AppsList.class);
          intent.putExtra("CanSelect", true);
          home.startActivity(intent);
          // Finishing home after startActivity takes it off the back stack, so going back from the
          // apps list does not return to this instance.
          home.finish();
        }
      }
    }
    else {
      throw null;
    }
  }
}
