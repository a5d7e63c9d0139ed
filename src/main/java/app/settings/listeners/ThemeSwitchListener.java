/*
 * Reacts to a checked change by applying the black or white theme through ThemeUtils, saving the
 * theme name under TOOLS_LAST_SELECTED_APP_THEME with the activity's preferences editor, and
 * recolouring the activity's container background.
 */
package app.settings.listeners;

import android.widget.CompoundButton;

import com.tools.easyscroll.automaticscroll.techno.world.R;
import com.tools.easyscroll.automaticscroll.techno.world.activities.Activity_Settings;

import app.ThemeUtils;

public class ThemeSwitchListener
  implements CompoundButton.OnCheckedChangeListener
{
  public final Activity_Settings activity;
  
  public ThemeSwitchListener(Activity_Settings settings)
  {
    this.activity = settings;
  }
  
  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked)
  {
    // Checked means black and stores ThemeBlack; unchecked stores ThemeWhite, the name the
    // adapters test for black text.
    if (isChecked)
    {
      ThemeUtils.applyBlackTheme(this.activity);
      this.activity.preferencesEditor.putString("TOOLS_LAST_SELECTED_APP_THEME", "ThemeBlack");
      this.activity.linearContainer.setBackgroundColor(this.activity.getColor(R.color.main_bg_black));
    }
    else
    {
      this.activity.linearContainer.setBackgroundColor(this.activity.getColor(R.color.colorWhite));
      ThemeUtils.applyWhiteTheme(this.activity);
      this.activity.preferencesEditor.putString("TOOLS_LAST_SELECTED_APP_THEME", "ThemeWhite");
    }
    // A single apply after either branch saves the putString made there.
    this.activity.preferencesEditor.apply();
  }
}
