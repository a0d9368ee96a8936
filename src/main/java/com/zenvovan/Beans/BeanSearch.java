package com.zenvovan.Beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Answer of a search: the matching icons. Empty until a search finds something.
 */
public class BeanSearch implements Serializable {

    @SerializedName("data")
    private ArrayList<Icons> data = new ArrayList<>();

    public ArrayList<Icons> getData() {
        return data;
    }
}
