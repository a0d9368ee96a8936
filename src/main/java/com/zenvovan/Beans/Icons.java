/*
 * Describes one icon entry as Gson reads it from JSON, with each annotated field taking the key of
 * the same name, plus an isSelected flag that carries no annotation. Every Data class in this
 * package except DataBrands holds an ArrayList of it. Because it is Serializable, those lists can
 * be written out together with their container.
 */
package com.zenvovan.Beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Icons implements Serializable {

    @SerializedName("emojiId")
    private String emojiId;

    @SerializedName("upload_image")
    private String upload_image;

    @SerializedName("title")
    private String title;

    /**
     * Kept as text, so ordering by it numerically needs parsing first; as strings, "10" sorts
     * before "9".
     */
    @SerializedName("order")
    private String order;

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

    /**
     * Neither constructor sets it, so it starts false. Gson only changes it if the JSON carries an
     * "isSelected" key, and toString leaves it out.
     */
    private boolean isSelected;

    /**
     * Lets Gson create an instance before it fills the fields from JSON; every field starts as
     * null or false.
     */
    public Icons(){

    }

    /**
     * Sets the nine text fields in the order given. Swapping two String arguments still compiles,
     * so callers must match this order exactly.
     */
    public Icons ( String emojiId, String upload_image, String title, String order, String upload_image_120,
                   String description, String upload_image_160, String upload_image_200, String url ) {
        this.emojiId = emojiId;
        this.upload_image = upload_image;
        this.title = title;
        this.order = order;
        this.upload_image_120 = upload_image_120;
        this.description = description;
        this.upload_image_160 = upload_image_160;
        this.upload_image_200 = upload_image_200;
        this.url = url;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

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
        // Lists the nine text fields in declaration order, with null fields printed as "null". For
        // example, an icon with only the title "Smile" gives "ClassPojo [emojiId = null,
        // upload_image = null, title = Smile, ...]".
        return "ClassPojo [emojiId = "+emojiId+", upload_image = "+upload_image+", title = "+title+", order = "+order+", upload_image_120 = "+upload_image_120+", description = "+description+", upload_image_160 = "+upload_image_160+", upload_image_200 = "+upload_image_200+", url = "+url+"]";
    }

}
