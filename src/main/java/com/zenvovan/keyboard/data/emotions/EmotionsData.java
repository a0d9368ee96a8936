/*
 * Binds the category's icon list to EmotionsIcon, the type Gson builds.
 */
package com.zenvovan.keyboard.data.emotions;

import com.zenvovan.keyboard.data.EmojiIconsData;

public class EmotionsData extends EmojiIconsData<EmotionsIcon> {}
