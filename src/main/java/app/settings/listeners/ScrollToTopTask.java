/*
 * Runnable that jumps the apps list's recycler view back to row 0 whenever it runs. It keeps no
 * state besides the screen.
 */
package app.settings.listeners;

import com.tools.easyscroll.automaticscroll.techno.world.activities.Activity_AppsList;

public class ScrollToTopTask
  implements Runnable
{
  public final Activity_AppsList activity;
  
  public ScrollToTopTask(Activity_AppsList appsList)
  {
    this.activity = appsList;
  }
  
  @Override
  public void run()
  {
    this.activity.recyclerView.scrollToPosition(0);
  }
}
