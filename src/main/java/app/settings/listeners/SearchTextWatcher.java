package app.settings.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.tools.easyscroll.automaticscroll.techno.world.R;
import com.tools.easyscroll.automaticscroll.techno.world.activities.Activity_AppsList;

import app.model.AppInfo;

import java.util.ArrayList;

/**
 * Shows only the apps whose label contains the typed text, ignoring case.
 */
public class SearchTextWatcher
  implements TextWatcher
{
  public final Activity_AppsList activity;
  
  public SearchTextWatcher(Activity_AppsList appsList)
  {
    this.activity = appsList;
  }
  
  @Override
  public void beforeTextChanged(CharSequence text, int start, int count, int after)
  {
  }
  
  @Override
  public void onTextChanged(CharSequence text, int start, int before, int count)
  {
  }
  
  @Override
  public void afterTextChanged(Editable text)
  {
    String query = text.toString().toLowerCase();
    ArrayList<AppInfo> matches = new ArrayList<>();
    for (AppInfo app : this.activity.apps)
    {
      if (app.label.toLowerCase().contains(query)) {
        matches.add(app);
      }
    }
    // The adapter gets the filtered list itself, so a tap's position points at the row shown.
    this.activity.appsAdapter.items = matches;
    this.activity.appsAdapter.notifyDataSetChanged();
    this.activity.findViewById(R.id.text_no_apps).setVisibility(matches.isEmpty() ? View.VISIBLE : View.GONE);
  }
}
