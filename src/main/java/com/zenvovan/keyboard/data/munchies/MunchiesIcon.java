/*
 * Adds nothing to EmojiIcon; only its class tells it apart.
 */
package com.zenvovan.keyboard.data.munchies;

import com.zenvovan.keyboard.data.EmojiIcon;

public class MunchiesIcon extends EmojiIcon {
}
