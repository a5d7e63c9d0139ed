/*
 * Binds a list of AppInfo entries to RecyclerView rows that show an app icon and label, with the
 * label coloured by theme name. Each bind attaches an AddAppClickListener holding this adapter and
 * the row's position. When tapped, that listener reads callback back from the adapter, so callback
 * links these rows to the screen that reacts to taps.
 */
package app.apps;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tools.easyscroll.automaticscroll.techno.world.R;

import app.model.AppInfo;

import java.util.ArrayList;

public class AddAppsAdapter
  extends RecyclerView.Adapter
{
  /**
   * Read by AddAppClickListener, which casts it to Activity_Home.
   */
  public SelectionListener callback;
  public Context context;
  public ArrayList<AppInfo> items;
  public String theme;
  
  public AddAppsAdapter(Context context, ArrayList<AppInfo> appList, String theme, boolean clickable, SelectionListener listener)
  {
    this.items = appList;
    this.context = context;
    this.theme = theme;
    this.callback = listener;
  }
  
  @Override
  public long getItemId(int position)
  {
    // Ids are plain positions, so an item's id changes whenever items before it are inserted or
    // removed.
    return position;
  }
  
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
  {
    AddAppViewHolder holder = (AddAppViewHolder)viewHolder;
    // Only a case-insensitive match of ThemeWhite gives black text; every other theme name gives
    // white.
    if (this.theme.equalsIgnoreCase("ThemeWhite")) {
      holder.nameView.setTextColor(this.context.getResources().getColor(R.color.colorBlack));
    } else {
      holder.nameView.setTextColor(this.context.getResources().getColor(R.color.colorWhite));
    }
    holder.icon.setImageDrawable(this.items.get(position).icon);
    holder.nameView.setText(this.items.get(position).label);
    // A fresh listener on every bind keeps a recycled row's position in step with the item it now
    // shows.
    holder.itemView.setOnClickListener(new AddAppClickListener(this, position));
  }
  
  @Override
  public int getItemCount()
  {
    return this.items.size();
  }
  
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    return new AddAppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.addappslist, parent, false));
  }
  
  public class AddAppViewHolder
    extends RecyclerView.ViewHolder
  {
    public ImageView icon;
    public LinearLayout mainLayout;
    public TextView nameView;
    
    public AddAppViewHolder(View view)
    {
      super(view);
      this.icon = view.findViewById(R.id.img_app_icon);
      this.nameView = view.findViewById(R.id.txt_app_name);
      this.mainLayout = view.findViewById(R.id.linear_main);
    }
  }
}
