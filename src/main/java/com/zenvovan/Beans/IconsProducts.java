/*
 * Represents one icon entry as nine text fields, each with a plain getter and setter, plus a
 * toString that prints all of them. It shares the fields of Icons but has no selection flag and no
 * argument constructor. Its String-only state lets default Java serialization write it as is.
 */
package com.zenvovan.Beans;

import java.io.Serializable;

public class IconsProducts implements Serializable {

    /**
     * Null until it is set, and nothing here checks that it is non-empty or unique.
     */
    private String emojiId;

    private String upload_image;

    private String title;

    /**
     * Held as text, so numeric sorting must parse it first, because "10" sorts before "9" as
     * strings.
     */
    private String order;

    /**
     * One of three image fields that differ only in the suffix 120, 160 or 200; each is stored
     * independently.
     */
    private String upload_image_120;

    private String description;

    private String upload_image_160;

    private String upload_image_200;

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
        // Prints the fields in declaration order, and concatenation shows null as "null". For
        // example, only upload_image "a" set gives "ClassPojo [emojiId = null, upload_image = a,
        // title = null, ...]".
        return "ClassPojo [emojiId = "+emojiId+", upload_image = "+upload_image+", title = "+title+", order = "+order+", upload_image_120 = "+upload_image_120+", description = "+description+", upload_image_160 = "+upload_image_160+", upload_image_200 = "+upload_image_200+", url = "+url+"]";
    }
}
