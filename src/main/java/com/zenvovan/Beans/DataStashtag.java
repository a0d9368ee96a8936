/*
 * Wraps a title and a list of Icons that Gson deserializes. The JSON key "icons" goes to
 * iconsStashtag, and title is matched by its field name.
 */
package com.zenvovan.Beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DataStashtag implements Serializable{
    private String title;

    @SerializedName("icons")
    private ArrayList<Icons> iconsStashtag;

    public String getTitle ()
    {
        return title;
    }

    public void setTitle (String title)
    {
        this.title = title;
    }

    public ArrayList<Icons> getIconsStashtag ()
    {
        return iconsStashtag;
    }

    public void setIconsStashtag (ArrayList<Icons> iconsStashtag)
    {
        // Holds the passed list by reference; a null argument makes getIconsStashtag return null.
        this.iconsStashtag = iconsStashtag;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [title = "+title+", icons = "+iconsStashtag+"]";
    }
}
