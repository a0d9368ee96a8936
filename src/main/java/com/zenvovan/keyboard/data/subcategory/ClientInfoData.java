/*
 * Subclass of EmojiClient that adds no members of its own.
 */
package com.zenvovan.keyboard.data.subcategory;

import com.zenvovan.keyboard.data.EmojiClient;

public class ClientInfoData extends EmojiClient {
}
