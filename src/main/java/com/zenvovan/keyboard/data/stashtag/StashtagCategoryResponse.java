/*
 * Fixes the payload type of the generic EmojiResponse to StashData and adds nothing else.
 */
package com.zenvovan.keyboard.data.stashtag;

import com.zenvovan.keyboard.data.EmojiResponse;

public class StashtagCategoryResponse extends EmojiResponse<StashData> {
}
