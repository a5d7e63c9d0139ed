package app.settings.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.tools.easyscroll.automaticscroll.techno.world.activities.Activity_AppsList;

public class SearchTouchListener
  implements View.OnTouchListener
{
  public final Activity_AppsList activity;
  
  public SearchTouchListener(Activity_AppsList appsList)
  {
    this.activity = appsList;
  }
  
  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    // A touch on the box brings up the keyboard, which the next back hides first.
    this.activity.keyboardShown = true;
    return false;
  }
}
