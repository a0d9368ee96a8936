/*
 * Fixes the payload type of the generic EmojiResponse to SearchIcons and adds nothing else.
 */
package com.zenvovan.keyboard.data.search;

import com.zenvovan.keyboard.data.EmojiResponse;

public class SearchEmojiResponse extends EmojiResponse<SearchIcons> {
}
