package app.settings.listeners;

import android.os.AsyncTask;

import app.model.AppInfo;

import java.util.Comparator;

/**
 * Orders apps by label, ignoring case. Home's ADD APP entry, the one with no package name, stays
 * first, since only position 0 opens the apps list.
 */
public class AppNameComparator
  implements Comparator<AppInfo>
{
  public final AsyncTask task;
  
  public AppNameComparator(AsyncTask loadTask)
  {
    this.task = loadTask;
  }
  
  @Override
  public int compare(AppInfo first, AppInfo second)
  {
    if (first.packageName.isEmpty() != second.packageName.isEmpty()) {
      return first.packageName.isEmpty() ? -1 : 1;
    }
    return first.label.compareToIgnoreCase(second.label);
  }
}
