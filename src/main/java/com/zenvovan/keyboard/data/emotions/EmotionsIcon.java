/*
 * Adds nothing to EmojiIcon; only its class tells it apart.
 */
package com.zenvovan.keyboard.data.emotions;

import com.zenvovan.keyboard.data.EmojiIcon;

public class EmotionsIcon extends EmojiIcon {
}
