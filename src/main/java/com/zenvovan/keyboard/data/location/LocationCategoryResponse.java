/*
 * Binds EmojiResponse's data list to LocationData, so Gson builds that type.
 */
package com.zenvovan.keyboard.data.location;

import com.zenvovan.keyboard.data.EmojiResponse;

public class LocationCategoryResponse extends EmojiResponse<LocationData> {
}
