/*
 * Toggles the selected flag of one app in the adapter's list when its row is tapped, swaps the
 * row's selector image to match, and stores the new flag in the AutoEasyScroller shared
 * preferences under the app's package name.
 */
package app.apps;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.tools.easyscroll.automaticscroll.techno.world.R;

public class SelectedAppClickListener
  implements View.OnClickListener
{
  public final SelectedAppsAdapter adapter;
  public final int position;
  public final SelectedAppsAdapter.SelectedAppViewHolder holder;
  
  public SelectedAppClickListener(SelectedAppsAdapter selectedAppsAdapter, int position, SelectedAppsAdapter.SelectedAppViewHolder viewHolder)
  {
    this.adapter = selectedAppsAdapter;
    this.position = position;
    this.holder = viewHolder;
  }
  
  @Override
  public void onClick(View view)
  {
    Log.d("selected", "selected");
    // The key is the package name and the value is the new flag.
    SharedPreferences.Editor editor = this.adapter.context.getSharedPreferences("AutoEasyScroller", Context.MODE_PRIVATE).edit();
    // Flipping the in-memory flag keeps it in step with what onBindViewHolder draws when this row
    // is bound again later.
    this.adapter.items.get(this.position).selected = !this.adapter.items.get(this.position).selected;
    if (this.adapter.items.get(this.position).selected)
    {
      this.holder.selectorView.setImageResource(R.drawable.select);
      editor.putBoolean(this.adapter.items.get(this.position).packageName, true);
      Log.d("pack", "pack" + this.adapter.items.get(this.position).packageName);
    }
    else
    {
      this.holder.selectorView.setImageResource(R.drawable.unselect);
      editor.putBoolean(this.adapter.items.get(this.position).packageName, false);
    }
    // apply updates the in-memory preferences at once and writes to disk in the background, so the
    // click is not blocked.
    editor.apply();
  }
}
