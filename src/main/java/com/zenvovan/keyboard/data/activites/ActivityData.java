/*
 * Binds the category's icon list to ActivityIcon, the type Gson builds.
 */
package com.zenvovan.keyboard.data.activites;

import com.zenvovan.keyboard.data.EmojiIconsData;

public class ActivityData extends EmojiIconsData<ActivityIcon> {}
