package com.zenvovan.Beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Answer of a category call; travels whole to the detail screen, so it is Serializable.
 */
public class BeanMunchies implements Serializable {

    @SerializedName("data")
    private ArrayList<DataMunchies> data;

    public ArrayList<DataMunchies> getDataMunchies() {
        return data;
    }
}
