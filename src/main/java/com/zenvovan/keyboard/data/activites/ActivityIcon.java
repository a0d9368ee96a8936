/*
 * Adds nothing to EmojiIcon; only its class tells it apart.
 */
package com.zenvovan.keyboard.data.activites;

import com.zenvovan.keyboard.data.EmojiIcon;

public class ActivityIcon extends EmojiIcon {
}
