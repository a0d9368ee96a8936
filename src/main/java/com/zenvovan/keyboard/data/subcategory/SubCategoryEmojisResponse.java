/*
 * Fixes the payload type of the generic EmojiResponse to SubCategoryData and adds nothing else.
 */
package com.zenvovan.keyboard.data.subcategory;

import com.zenvovan.keyboard.data.EmojiResponse;

public class SubCategoryEmojisResponse extends EmojiResponse<SubCategoryData> {
}
