/*
 * Subclass of EmojiIcon that adds no members of its own.
 */
package com.zenvovan.keyboard.data.search;

import com.zenvovan.keyboard.data.EmojiIcon;

public class SearchIcons extends EmojiIcon {
}
