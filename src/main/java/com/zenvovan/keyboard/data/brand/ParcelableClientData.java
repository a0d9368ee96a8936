/*
 * Adds snake-case getters that return the same sized image URLs as EmojiClient's camel-case ones,
 * so either spelling works.
 */
package com.zenvovan.keyboard.data.brand;

import com.zenvovan.keyboard.data.EmojiClient;

/**
 * A brand of the brands panel.
 */
public class ParcelableClientData extends EmojiClient {

    public String getUpload_image_120() {
        return getUploadImage120();
    }

    public String getUpload_image_160() {
        return getUploadImage160();
    }

    public String getUpload_image_200() {
        return getUploadImage200();
    }
}
