/*
 * Stores the nine text fields of one icon entry, each read by Gson from the JSON key named in its
 * annotation, which for every field here matches the field name. It has the same fields as Icons,
 * but no selection flag and no constructor besides the default one.
 */
package com.zenvovan.Beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IconsDetails implements Serializable {

    /**
     * The annotation names repeat the field names, so renaming a Java field leaves its JSON key
     * unchanged.
     */
    @SerializedName("emojiId")
    private String emojiId;

    @SerializedName("upload_image")
    private String upload_image;

    @SerializedName("title")
    private String title;

    /**
     * Kept as a String; compare it as a number only after parsing, since "10" sorts before "9" as
     * text.
     */
    @SerializedName("order")
    private String order;

    /**
     * The first of three image fields that differ only by the suffix 120, 160 or 200; each one is
     * set and read on its own.
     */
    @SerializedName("upload_image_120")
    private String upload_image_120;

    @SerializedName("description")
    private String description;

    @SerializedName("upload_image_160")
    private String upload_image_160;

    @SerializedName("upload_image_200")
    private String upload_image_200;

    @SerializedName("url")
    private String url;

    public String getEmojiId ()
    {
        return emojiId;
    }

    public void setEmojiId (String emojiId)
    {
        this.emojiId = emojiId;
    }

    public String getUpload_image ()
    {
        return upload_image;
    }

    public void setUpload_image (String upload_image)
    {
        this.upload_image = upload_image;
    }

    public String getTitle ()
    {
        return title;
    }

    public void setTitle (String title)
    {
        this.title = title;
    }

    public String getOrder ()
    {
        return order;
    }

    public void setOrder (String order)
    {
        this.order = order;
    }

    public String getUpload_image_120 ()
    {
        return upload_image_120;
    }

    public void setUpload_image_120 (String upload_image_120)
    {
        this.upload_image_120 = upload_image_120;
    }

    public String getDescription ()
    {
        return description;
    }

    public void setDescription (String description)
    {
        this.description = description;
    }

    public String getUpload_image_160 ()
    {
        return upload_image_160;
    }

    public void setUpload_image_160 (String upload_image_160)
    {
        this.upload_image_160 = upload_image_160;
    }

    public String getUpload_image_200 ()
    {
        return upload_image_200;
    }

    public void setUpload_image_200 (String upload_image_200)
    {
        this.upload_image_200 = upload_image_200;
    }

    public String getUrl ()
    {
        return url;
    }

    public void setUrl (String url)
    {
        this.url = url;
    }

    @Override
    public String toString()
    {
        // Builds a debug string in declaration order, and string concatenation prints any unset
        // field as "null". For example, an entry with only emojiId "7" prints "ClassPojo [emojiId
        // = 7, upload_image = null, ...]".
        return "ClassPojo [emojiId = "+emojiId+", upload_image = "+upload_image+", title = "+title+", order = "+order+", upload_image_120 = "+upload_image_120+", description = "+description+", upload_image_160 = "+upload_image_160+", upload_image_200 = "+upload_image_200+", url = "+url+"]";
    }
}
