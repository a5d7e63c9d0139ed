/*
 * Binds AppInfo entries to rows showing an icon, a label and a select or unselect marker drawn
 * from each entry's selected flag. The constructor decides once whether the marker is shown and
 * whether rows take taps. When they do, each bound row gets a SelectedAppClickListener, which
 * flips the same AppInfo flag and saves it, so later binds draw the saved state.
 */
package app.apps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tools.easyscroll.automaticscroll.techno.world.R;
import com.tools.easyscroll.automaticscroll.techno.world.activities.Activity_Home;

import app.model.AppInfo;

import java.util.ArrayList;

public class SelectedAppsAdapter
  extends RecyclerView.Adapter
{
  public Context context;
  public boolean hideSelector;
  public ArrayList<AppInfo> items;
  /**
   * When false, no row gets a click listener, so flags cannot be toggled from this list.
   */
  public boolean clickable;
  public String theme;
  
  public SelectedAppsAdapter(Context context, ArrayList<AppInfo> appList, String theme, boolean clickable)
  {
    this.items = appList;
    this.context = context;
    this.theme = theme;
    this.clickable = clickable;
    // The selector icon is hidden on the home screen and whenever items cannot be toggled
    if ((context instanceof Activity_Home)) {
      this.hideSelector = true;
    } else {
      this.hideSelector = !clickable;
    }
  }
  
  @Override
  public long getItemId(int position)
  {
    // Ids are plain positions, not tied to the app, so they shift when the list changes.
    return position;
  }
  
  @Override
  @SuppressLint({"WrongConstant"})
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
  {
    SelectedAppViewHolder holder = (SelectedAppViewHolder)viewHolder;
    // Only a case-insensitive match of ThemeWhite gives black text; other names give white.
    if (this.theme.equalsIgnoreCase("ThemeWhite")) {
      holder.nameView.setTextColor(this.context.getResources().getColor(R.color.colorBlack));
    } else {
      holder.nameView.setTextColor(this.context.getResources().getColor(R.color.colorWhite));
    }
    int visibility;
    // GONE removes the marker from layout, so it takes no space in the row.
    if (this.hideSelector) {
      visibility = View.GONE;
    } else {
      visibility = View.VISIBLE;
    }
    holder.selectorView.setVisibility(visibility);
    holder.icon.setImageDrawable(this.items.get(position).icon);
    holder.nameView.setText(this.items.get(position).label);
    // The image is set on every bind, even with the marker gone, so a recycled view never keeps
    // the previous item's state.
    if (this.items.get(position).selected) {
      holder.selectorView.setImageResource(R.drawable.select);
    } else {
      holder.selectorView.setImageResource(R.drawable.unselect);
    }
    if (this.clickable) {
      // The listener gets the holder so it can swap this row's image at once, plus the position
      // fixed at this bind.
      holder.mainLayout.setOnClickListener(new SelectedAppClickListener(this, position, holder));
    }
  }
  
  @Override
  public int getItemCount()
  {
    return this.items.size();
  }
  
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    return new SelectedAppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.selected_app_list_items, parent, false));
  }
  
  public class SelectedAppViewHolder
    extends RecyclerView.ViewHolder
  {
    public ImageView icon;
    public LinearLayout mainLayout;
    public TextView nameView;
    public ImageView selectorView;
    
    public SelectedAppViewHolder(View view)
    {
      super(view);
      this.icon = view.findViewById(R.id.img_app_icon);
      this.nameView = view.findViewById(R.id.txt_app_name);
      this.selectorView = view.findViewById(R.id.img_selector);
      this.mainLayout = view.findViewById(R.id.linear_main);
    }
  }
}
