/*
 * Holds three display strings, each starting as an empty string rather than null.
 */
package app.widget;

public class LabelHolder
{
    
    public String titleText = "";
    public String subtitleText = "";
    public String hintText = "";
}
