package app.widget;

import java.util.ArrayList;

public class LabelHolder
{
    
    /**
     * All three texts start empty, never null.
     */
    public String titleText = "";
    public String subtitleText = "";
    public String hintText = "";

    static
    {
        new ArrayList<String>();
        new ArrayList<String>();
    }
}
