/*
 * Keeps a title and a list of Icons read by Gson, where the JSON key "icons" fills iconsProducts
 * and "title" fills the unannotated title field by name.
 */
package com.zenvovan.Beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DataProducts implements Serializable{
    private String title;

    @SerializedName("icons")
    private ArrayList<Icons> iconsProducts;

    public String getTitle ()
    {
        return title;
    }

    public void setTitle (String title)
    {
        this.title = title;
    }

    public ArrayList<Icons> getIconsProducts ()
    {
        return iconsProducts;
    }

    public void setIconsProducts (ArrayList<Icons> iconsProducts)
    {
        // Assigns the caller's list directly, so this object and the caller share one list.
        this.iconsProducts = iconsProducts;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [title = "+title+", icons = "+iconsProducts+"]";
    }
}
