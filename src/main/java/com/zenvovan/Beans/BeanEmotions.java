package com.zenvovan.Beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Answer of a category call; travels whole to the detail screen, so it is Serializable.
 */
public class BeanEmotions implements Serializable {

    @SerializedName("data")
    private ArrayList<DataEmotions> data;

    public ArrayList<DataEmotions> getDataEmotions() {
        return data;
    }
}
