/*
 * Subclass of EmojiIcon that adds no members of its own.
 */
package com.zenvovan.keyboard.data.subcategory;

import com.zenvovan.keyboard.data.EmojiIcon;

public class SubCategoryIcons extends EmojiIcon {
}
