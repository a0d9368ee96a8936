/*
 * Binds the category's icon list to MunchiesIcon, the type Gson builds.
 */
package com.zenvovan.keyboard.data.munchies;

import com.zenvovan.keyboard.data.EmojiIconsData;

public class MunchiesData extends EmojiIconsData<MunchiesIcon> {}
