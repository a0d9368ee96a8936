package com.zenvovan.Beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Answer of a category call; travels whole to the detail screen, so it is Serializable.
 */
public class BeanStashtag implements Serializable {

    @SerializedName("data")
    private ArrayList<DataStashtag> data;

    public ArrayList<DataStashtag> getDataStashtag() {
        return data;
    }
}
