/*
 * Holds a mutable record that Gson can fill from JSON keys and that code can also build or change
 * field by field through the setters. Compared with ClientInfoDetails it adds emojiId and has no
 * logo. Serializable lets a whole list of entries travel in an Intent or Bundle.
 */
package com.zenvovan.Beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of the flattened all-brands grid: a client, or one of its icons carrying the client's id.
 */
public class CombineBeans implements Serializable {

    @SerializedName("clientId")
    private String clientId;

    /**
     * Null unless the JSON carries emojiId or setEmojiId was called; nothing here enforces either.
     */
    @SerializedName("emojiId")
    private String emojiId;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    @SerializedName("url")
    private String url;

    /**
     * The Java name is kept equal to the JSON key, underscore included.
     */
    @SerializedName("upload_image")
    private String upload_image;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getEmojiId() {
        return emojiId;
    }

    public void setEmojiId(String emojiId) {
        this.emojiId = emojiId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUpload_image() {
        return upload_image;
    }

    public void setUpload_image(String upload_image) {
        this.upload_image = upload_image;
    }
}
