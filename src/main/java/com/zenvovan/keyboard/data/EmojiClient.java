/*
 * Holds a client as Gson reads it, with its image under four keys: upload_image plus the 120, 160
 * and 200 variants. Java names are camel case while SerializedName keeps the JSON keys.
 * AllClientData and ParcelableClientData build on it.
 */
package com.zenvovan.keyboard.data;

import com.google.gson.annotations.SerializedName;

/**
 * The CLIENT (brand) of the emoji service, shared by the keyboard's client types.
 */
public class EmojiClient {

    @SerializedName("clientId")
    private String clientId;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("logo")
    private String logo;
    @SerializedName("upload_image")
    private String uploadImage;
    /**
     * Each size key is read on its own; a missing one stays null while the others may still be
     * set.
     */
    @SerializedName("upload_image_120")
    private String uploadImage120;
    @SerializedName("upload_image_160")
    private String uploadImage160;
    @SerializedName("upload_image_200")
    private String uploadImage200;

    public String getClientId() {
        return clientId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getLogo() {
        return logo;
    }

    public String getUploadImage() {
        return uploadImage;
    }

    public String getUploadImage120() {
        return uploadImage120;
    }

    public String getUploadImage160() {
        return uploadImage160;
    }

    public String getUploadImage200() {
        return uploadImage200;
    }
}
