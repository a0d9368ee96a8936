package com.zenvovan.Beans;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One client (brand) with its icons; travels to DetailActivity.
 */
public class ClientsBrands extends ClientInfoDetails {

    @SerializedName("icons")
    private ArrayList<Icons> iconsList;

    public ArrayList<Icons> getIconsList() {
        return iconsList;
    }
}
