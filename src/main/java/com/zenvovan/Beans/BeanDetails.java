package com.zenvovan.Beans;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Answer of a client-id call: the client and its icons.
 */
public class BeanDetails {

    @SerializedName("data")
    private ArrayList<DataDetails> data;

    public ArrayList<DataDetails> getData() {
        return data;
    }
}
