/*
 * Binds EmojiResponse's data list to BrandData, so Gson builds that type.
 */
package com.zenvovan.keyboard.data.brand;

import com.zenvovan.keyboard.data.EmojiResponse;

public class BrandCategoryResponse extends EmojiResponse<BrandData> {
}
