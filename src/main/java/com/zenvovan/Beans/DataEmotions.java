/*
 * Holds a title and a list of Icons that Gson reads from the JSON keys "title" and "icons". The
 * list setter is named setIconsEmotions, while its getter is getIconEmotions.
 */
package com.zenvovan.Beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DataEmotions implements Serializable {
    @SerializedName("title")
    private String title;

    @SerializedName("icons")
    private ArrayList<Icons> iconEmotions;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<Icons> getIconEmotions() {
        return iconEmotions;
    }

    public void setIconsEmotions(ArrayList<Icons> iconEmotions) {
        // Keeps the caller's list itself, so later changes to that list show through
        // getIconEmotions.
        this.iconEmotions = iconEmotions;
    }

    @Override
    public String toString() {
        return "ClassPojo [title = " + title + ", icons = " + iconEmotions + "]";
    }

}
