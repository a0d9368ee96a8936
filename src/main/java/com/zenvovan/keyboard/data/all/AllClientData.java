/*
 * A client as the all-emojis answer gives it: EmojiClient plus the icons under the JSON key icons,
 * read as AllEmojiIcons.
 */
package com.zenvovan.keyboard.data.all;

import com.google.gson.annotations.SerializedName;
import com.zenvovan.keyboard.data.EmojiClient;

import java.util.List;

public class AllClientData extends EmojiClient {

    @SerializedName("icons")
    private List<AllEmojiIcons> iconsList;

    public List<AllEmojiIcons> getIconsList() {
        return iconsList;
    }
}
