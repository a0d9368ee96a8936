package com.zenvovan.Beans;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Answer of the brands and all-brands calls.
 */
public class BeanBrands {

    @SerializedName("data")
    private ArrayList<DataBrands> data;

    public ArrayList<DataBrands> getData() {
        return data;
    }
}
