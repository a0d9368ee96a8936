/*
 * Binds EmojiResponse's data list to ProductsData, so Gson builds that type.
 */
package com.zenvovan.keyboard.data.products;

import com.zenvovan.keyboard.data.EmojiResponse;

public class ProductsCategoryResponse extends EmojiResponse<ProductsData> {
}
