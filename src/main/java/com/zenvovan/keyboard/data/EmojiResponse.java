package com.zenvovan.keyboard.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An answer of the emoji service: whether it found data, and the data. Each call of the keyboard
 * names its own subclass.
 */
public class EmojiResponse<D> {

    @SerializedName("success")
    private boolean success;
    @SerializedName("data")
    private List<D> data;

    public boolean getSuccess() {
        return success;
    }

    public List<D> getData() {
        return data;
    }
}
