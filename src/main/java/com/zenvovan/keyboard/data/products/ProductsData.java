/*
 * Binds the category's icon list to ProductsIcon, the type Gson builds.
 */
package com.zenvovan.keyboard.data.products;

import com.zenvovan.keyboard.data.EmojiIconsData;

public class ProductsData extends EmojiIconsData<ProductsIcon> {}
