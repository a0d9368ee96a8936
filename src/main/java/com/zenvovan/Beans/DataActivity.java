/*
 * Carries a title and a list of Icons that Gson reads from JSON, with the "icons" key mapped onto
 * iconsActivity. Every part is Serializable, so the group can be written out whole.
 */
package com.zenvovan.Beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DataActivity implements Serializable{
    private String title;

    @SerializedName("icons")
    private ArrayList<Icons> iconsActivity;

    public String getTitle ()
    {
        return title;
    }

    public void setTitle (String title)
    {
        this.title = title;
    }

    public ArrayList<Icons> getIconsActivity ()
    {
        return iconsActivity;
    }

    /**
     * Sets the list that getIconsActivity returns and keeps the caller's own reference to it.
     */
    public void setIcons (ArrayList<Icons> iconsActivity)
    {
        this.iconsActivity = iconsActivity;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [title = "+title+", icons = "+iconsActivity+"]";
    }
}
