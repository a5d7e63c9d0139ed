/*
 * Holds one installed app's icon, label, package name and selection flag.
 */
package app.model;

import android.graphics.drawable.Drawable;

public class AppInfo
{
    public Drawable icon;
    public String label;
    public String packageName;
    public boolean selected = false;
}
