/*
 * The all-emojis answer; getEmojisData returns the inherited data list under another name.
 */
package com.zenvovan.keyboard.data.all;

import com.zenvovan.keyboard.data.EmojiResponse;

import java.util.List;

public class AllEmojisResponse extends EmojiResponse<AllEmojisData> {

    public List<AllEmojisData> getEmojisData() {
        return getData();
    }
}
