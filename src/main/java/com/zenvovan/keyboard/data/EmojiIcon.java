/*
 * Carries an icon that Gson fills from JSON and that can be copied through a Parcel. writeToParcel
 * and the Parcel constructor move the same seven strings in the same order, so a new field must be
 * added at the same place in both.
 */
package com.zenvovan.keyboard.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The ICON of the emoji service, shared by every icon type of the keyboard. The types stay apart,
 * since the detail view and Mapper tell them apart by class.
 */
public class EmojiIcon implements Parcelable {

    @SerializedName("emojiId")
    private String emojiId;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("upload_image")
    private String uploadImage;
    @SerializedName("upload_image_120")
    private String uploadImage120;
    @SerializedName("upload_image_160")
    private String uploadImage160;
    @SerializedName("upload_image_200")
    private String uploadImage200;

    /**
     * Gson and the subclasses use this constructor; the fields stay null until deserialization
     * fills them.
     */
    public EmojiIcon() {
    }

    /**
     * Reads the fields in the order writeToParcel wrote them.
     */
    protected EmojiIcon(Parcel in) {
        // Reordering any read shifts every later field; for example, swapping title and
        // description would put each value in the other's place.
        emojiId = in.readString();
        title = in.readString();
        description = in.readString();
        uploadImage = in.readString();
        uploadImage120 = in.readString();
        uploadImage160 = in.readString();
        uploadImage200 = in.readString();
    }

    public String getEmojiId() {
        return emojiId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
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

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so keys absent from the JSON survive the round trip as null.
        dest.writeString(emojiId);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(uploadImage);
        dest.writeString(uploadImage120);
        dest.writeString(uploadImage160);
        dest.writeString(uploadImage200);
    }
}
