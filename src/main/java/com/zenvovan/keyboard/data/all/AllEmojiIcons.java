/*
 * Adds nothing to EmojiIcon; only its class tells it apart.
 */
package com.zenvovan.keyboard.data.all;

import com.zenvovan.keyboard.data.EmojiIcon;

public class AllEmojiIcons extends EmojiIcon {
}
