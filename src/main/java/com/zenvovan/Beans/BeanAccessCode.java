package com.zenvovan.Beans;

import com.google.gson.annotations.SerializedName;


/**
 * Answer of the access-code call; data is the code, null while the service hands out none.
 */
public class BeanAccessCode {

    @SerializedName("data")
    private String data;

    public String getData() {
        return data;
    }
}
