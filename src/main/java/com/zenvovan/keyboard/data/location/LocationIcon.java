/*
 * Adds nothing to EmojiIcon; only its class tells it apart.
 */
package com.zenvovan.keyboard.data.location;

import com.zenvovan.keyboard.data.EmojiIcon;

public class LocationIcon extends EmojiIcon {
}
