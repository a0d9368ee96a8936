package com.zenvovan.keyboard.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One category of an answer: its title and its icons.
 */
public class EmojiIconsData<I> {

    @SerializedName("post_title")
    private String postTitle;
    @SerializedName("icons")
    private List<I> icons;

    public List<I> getIcons() {
        return icons;
    }
}
