/*
 * Holds a title and a list of Icons for one group, with Gson mapping the JSON key "icons" onto
 * iconsLocation and "title" onto the field of the same name.
 */
package com.zenvovan.Beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DataLocation implements Serializable{
    private String title;

    @SerializedName("icons")
    private ArrayList<Icons> iconsLocation;

    public String getTitle ()
    {
        return title;
    }

    public void setTitle (String title)
    {
        this.title = title;
    }

    public ArrayList<Icons> getIconsLocation ()
    {
        return iconsLocation;
    }

    public void setIconsLocation (ArrayList<Icons> iconsLocation)
    {
        // Stores the list reference as given; passing null leaves getIconsLocation returning null.
        this.iconsLocation = iconsLocation;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [title = "+title+", icons = "+iconsLocation+"]";
    }
}
