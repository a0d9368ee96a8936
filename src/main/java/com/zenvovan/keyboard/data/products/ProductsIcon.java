/*
 * Subclass of EmojiIcon that adds no members of its own.
 */
package com.zenvovan.keyboard.data.products;

import com.zenvovan.keyboard.data.EmojiIcon;

public class ProductsIcon extends EmojiIcon {
}
