/*
 * Binds EmojiResponse's data list to EmotionsData, so Gson builds that type.
 */
package com.zenvovan.keyboard.data.emotions;

import com.zenvovan.keyboard.data.EmojiResponse;

public class EmotionsCategoryResponse extends EmojiResponse<EmotionsData> {
}
