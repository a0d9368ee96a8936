/*
 * Binds EmojiResponse's data list to MunchiesData, so Gson builds that type.
 */
package com.zenvovan.keyboard.data.munchies;

import com.zenvovan.keyboard.data.EmojiResponse;

public class MunchiesCategoryResponse extends EmojiResponse<MunchiesData> {
}
