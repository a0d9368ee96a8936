/*
 * Binds EmojiResponse's data list to ActivityData, so Gson builds that type.
 */
package com.zenvovan.keyboard.data.activites;

import com.zenvovan.keyboard.data.EmojiResponse;

public class ActivityCategoryResponse extends EmojiResponse<ActivityData> {
}
