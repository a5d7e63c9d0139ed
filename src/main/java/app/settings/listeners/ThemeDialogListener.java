/*
 * Opens a dialog of six theme options and marks the option whose number is held in
 * ThemeSelection.selectedIndex. The six marker ImageViews are stored into fields of the settings
 * activity, and every option's click handler reads them back from there. Each handler sets the
 * shared static index to its own number, shows only its own marker and dismisses the dialog.
 * Because the index is static, a choice made in one opening decides which marker the next opening
 * shows. In the shown code, picking an option changes only the index, the markers and the dialog's
 * visibility.
 */
package app.settings.listeners;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import com.tools.easyscroll.automaticscroll.techno.world.R;
import com.tools.easyscroll.automaticscroll.techno.world.activities.Activity_Settings;

import app.ThemeSelection;

public class ThemeDialogListener
  implements View.OnClickListener
{
  /**
   * Settings activity that owns the marker fields and serves as the dialog's context and inflater
   * source.
   */
  public final Activity_Settings activity;
  
  public ThemeDialogListener(Activity_Settings settings)
  {
    this.activity = settings;
  }
  
  @Override
  public void onClick(View view)
  {
    // The builder takes the activity as context, so the dialog is styled from the activity's
    // theme.
    AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
    // Inflated with a null parent, so no container's layout params are applied to the root; the
    // dialog supplies the parent later.
    View dialogView = this.activity.getLayoutInflater().inflate(R.layout.themedialog, null);
    // r_layout is the view handed to the builder, and view1 to view6 are the six tappable options;
    // option n writes index n and shows select_view_n.
    RelativeLayout rootLayout = dialogView.findViewById(R.id.r_layout);
    RelativeLayout optionLayout1 = dialogView.findViewById(R.id.view1);
    RelativeLayout optionLayout2 = dialogView.findViewById(R.id.view2);
    RelativeLayout optionLayout3 = dialogView.findViewById(R.id.view3);
    RelativeLayout optionLayout4 = dialogView.findViewById(R.id.view4);
    RelativeLayout optionLayout5 = dialogView.findViewById(R.id.view5);
    RelativeLayout optionLayout6 = dialogView.findViewById(R.id.view6);
    // The marker views are stored on the activity, so each opening of the dialog replaces the
    // previous references. Option n's marker is select_view_n.
    this.activity.firstImage = dialogView.findViewById(R.id.select_view_1);
    this.activity.secondImage = dialogView.findViewById(R.id.select_view_2);
    this.activity.thirdImage = dialogView.findViewById(R.id.select_view_3);
    this.activity.fourthImage = dialogView.findViewById(R.id.select_view_4);
    this.activity.fifthImage = dialogView.findViewById(R.id.select_view_5);
    this.activity.sixthImage = dialogView.findViewById(R.id.select_view_6);
    // All markers start hidden. An index outside 1..6, such as 0, leaves every marker hidden.
    this.activity.firstImage.setVisibility(View.GONE);
    this.activity.secondImage.setVisibility(View.GONE);
    this.activity.thirdImage.setVisibility(View.GONE);
    this.activity.fourthImage.setVisibility(View.GONE);
    this.activity.fifthImage.setVisibility(View.GONE);
    this.activity.sixthImage.setVisibility(View.GONE);
    // Custom view goes to the builder, then the dialog takes the whole inflated view
    builder.setView(rootLayout);
    // create builds the dialog without showing it, so its window background and content can still
    // be changed before show.
    AlertDialog dialog = builder.create();
    // The transparent window paints nothing of its own behind the inflated layout.
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    // Called before show, since the alert lays out its content when it is first shown.
    dialog.setView(dialogView);
    // Markers are set after show; that works because they are the same view instances now inside
    // the shown dialog.
    dialog.show();
    // Each branch shows exactly one marker and hides the other five.
    int i = ThemeSelection.selectedIndex;
    if (i == 1)
    {
      this.activity.firstImage.setVisibility(View.VISIBLE);
      this.activity.secondImage.setVisibility(View.GONE);
      this.activity.thirdImage.setVisibility(View.GONE);
      this.activity.fourthImage.setVisibility(View.GONE);
      this.activity.fifthImage.setVisibility(View.GONE);
      this.activity.sixthImage.setVisibility(View.GONE);
    }
    else if (i == 2)
    {
      this.activity.firstImage.setVisibility(View.GONE);
      this.activity.secondImage.setVisibility(View.VISIBLE);
      this.activity.thirdImage.setVisibility(View.GONE);
      this.activity.fourthImage.setVisibility(View.GONE);
      this.activity.fifthImage.setVisibility(View.GONE);
      this.activity.sixthImage.setVisibility(View.GONE);
    }
    else if (i == 3)
    {
      this.activity.firstImage.setVisibility(View.GONE);
      this.activity.secondImage.setVisibility(View.GONE);
      this.activity.thirdImage.setVisibility(View.VISIBLE);
      this.activity.fourthImage.setVisibility(View.GONE);
      this.activity.fifthImage.setVisibility(View.GONE);
      this.activity.sixthImage.setVisibility(View.GONE);
    }
    else if (i == 4)
    {
      this.activity.firstImage.setVisibility(View.GONE);
      this.activity.secondImage.setVisibility(View.GONE);
      this.activity.thirdImage.setVisibility(View.GONE);
      this.activity.fourthImage.setVisibility(View.VISIBLE);
      this.activity.fifthImage.setVisibility(View.GONE);
      this.activity.sixthImage.setVisibility(View.GONE);
    }
    else if (i == 5)
    {
      this.activity.firstImage.setVisibility(View.GONE);
      this.activity.secondImage.setVisibility(View.GONE);
      this.activity.thirdImage.setVisibility(View.GONE);
      this.activity.fourthImage.setVisibility(View.GONE);
      this.activity.fifthImage.setVisibility(View.VISIBLE);
      this.activity.sixthImage.setVisibility(View.GONE);
    }
    else if (i == 6)
    {
      this.activity.firstImage.setVisibility(View.GONE);
      this.activity.secondImage.setVisibility(View.GONE);
      this.activity.thirdImage.setVisibility(View.GONE);
      this.activity.fourthImage.setVisibility(View.GONE);
      this.activity.fifthImage.setVisibility(View.GONE);
      this.activity.sixthImage.setVisibility(View.VISIBLE);
    }
    // Each handler is an anonymous class reading the marker fields through
    // ThemeDialogListener.this.activity at tap time, and it captures dialog, which Java allows
    // because that local is never reassigned.
    optionLayout1.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        // The static index is written first, so it still holds 1 after the dialog is gone, and the
        // next opening of the dialog marks option 1.
        ThemeSelection.selectedIndex = 1;
        ThemeDialogListener.this.activity.firstImage.setVisibility(View.VISIBLE);
        ThemeDialogListener.this.activity.secondImage.setVisibility(View.GONE);
        ThemeDialogListener.this.activity.thirdImage.setVisibility(View.GONE);
        ThemeDialogListener.this.activity.fourthImage.setVisibility(View.GONE);
        ThemeDialogListener.this.activity.fifthImage.setVisibility(View.GONE);
        ThemeDialogListener.this.activity.sixthImage.setVisibility(View.GONE);
        // Dismissal follows right after the marker change, so the lasting effect of the tap is the
        // new index.
        dialog.dismiss();
      }
    });
    // Option 2 repeats option 1's steps with index 2 and the second marker.
    optionLayout2.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        ThemeSelection.selectedIndex = 2;
        ThemeDialogListener.this.activity.firstImage.setVisibility(View.GONE);
        ThemeDialogListener.this.activity.secondImage.setVisibility(View.VISIBLE);
        ThemeDialogListener.this.activity.thirdImage.setVisibility(View.GONE);
        ThemeDialogListener.this.activity.fourthImage.setVisibility(View.GONE);
        ThemeDialogListener.this.activity.fifthImage.setVisibility(View.GONE);
        ThemeDialogListener.this.activity.sixthImage.setVisibility(View.GONE);
        dialog.dismiss();
      }
    });
    // Option 3 does the same with index 3 and the third marker.
    optionLayout3.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        ThemeSelection.selectedIndex = 3;
        ThemeDialogListener.this.activity.firstImage.setVisibility(View.GONE);
        ThemeDialogListener.this.activity.secondImage.setVisibility(View.GONE);
        ThemeDialogListener.this.activity.thirdImage.setVisibility(View.VISIBLE);
        ThemeDialogListener.this.activity.fourthImage.setVisibility(View.GONE);
        ThemeDialogListener.this.activity.fifthImage.setVisibility(View.GONE);
        ThemeDialogListener.this.activity.sixthImage.setVisibility(View.GONE);
        dialog.dismiss();
      }
    });
    // Option 4: index 4, fourth marker visible, the others hidden, then dismiss.
    optionLayout4.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        ThemeSelection.selectedIndex = 4;
        ThemeDialogListener.this.activity.firstImage.setVisibility(View.GONE);
        ThemeDialogListener.this.activity.secondImage.setVisibility(View.GONE);
        ThemeDialogListener.this.activity.thirdImage.setVisibility(View.GONE);
        ThemeDialogListener.this.activity.fourthImage.setVisibility(View.VISIBLE);
        ThemeDialogListener.this.activity.fifthImage.setVisibility(View.GONE);
        ThemeDialogListener.this.activity.sixthImage.setVisibility(View.GONE);
        dialog.dismiss();
      }
    });
    // Option 5: index 5 and the fifth marker, by the same steps.
    optionLayout5.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        ThemeSelection.selectedIndex = 5;
        ThemeDialogListener.this.activity.firstImage.setVisibility(View.GONE);
        ThemeDialogListener.this.activity.secondImage.setVisibility(View.GONE);
        ThemeDialogListener.this.activity.thirdImage.setVisibility(View.GONE);
        ThemeDialogListener.this.activity.fourthImage.setVisibility(View.GONE);
        ThemeDialogListener.this.activity.fifthImage.setVisibility(View.VISIBLE);
        ThemeDialogListener.this.activity.sixthImage.setVisibility(View.GONE);
        dialog.dismiss();
      }
    });
    // Option 6 writes the highest index any option sets; values 1 to 6 are the only ones written
    // here, and 6 shows only sixthImage.
    optionLayout6.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        ThemeSelection.selectedIndex = 6;
        ThemeDialogListener.this.activity.firstImage.setVisibility(View.GONE);
        ThemeDialogListener.this.activity.secondImage.setVisibility(View.GONE);
        ThemeDialogListener.this.activity.thirdImage.setVisibility(View.GONE);
        ThemeDialogListener.this.activity.fourthImage.setVisibility(View.GONE);
        ThemeDialogListener.this.activity.fifthImage.setVisibility(View.GONE);
        ThemeDialogListener.this.activity.sixthImage.setVisibility(View.VISIBLE);
        // Like every other handler, this one dismisses only the dialog created by the same
        // opening.
        dialog.dismiss();
      }
    });
  }
}
