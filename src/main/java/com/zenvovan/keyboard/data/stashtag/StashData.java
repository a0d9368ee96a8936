/*
 * Holds a stash post's title and its list of StashIcon entries. Gson fills it from the
 * "post_title" and "icons" JSON keys, and it can be written to and rebuilt from an Android Parcel.
 */
package com.zenvovan.keyboard.data.stashtag;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StashData implements Parcelable {

    @SerializedName("post_title")
    @Expose
    private String postTitle;
    @SerializedName("icons")
    @Expose
    private List<StashIcon> icons = null;

    public String getPostTitle() {
        return postTitle;
    }

    public void setPostTitle(String postTitle) {
        this.postTitle = postTitle;
    }

    public List<StashIcon> getIcons() {
        return icons;
    }

    public void setIcons(List<StashIcon> icons) {
        this.icons = icons;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Title is written first, then icons, and the Parcel constructor reads them back in this
        // same order, so the two must change together.
        dest.writeString(this.postTitle);
        dest.writeTypedList(this.icons);
    }

    public StashData() {
    }

    protected StashData(Parcel in) {
        this.postTitle = in.readString();
        // createTypedArrayList rebuilds each icon through StashIcon.CREATOR, and a null list
        // written by writeTypedList comes back as null.
        this.icons = in.createTypedArrayList(StashIcon.CREATOR);
    }

    public static final Parcelable.Creator<StashData> CREATOR = new Parcelable.Creator<StashData>() {
        @Override
        public StashData createFromParcel(Parcel source) {
            return new StashData(source);
        }

        @Override
        public StashData[] newArray(int size) {
            return new StashData[size];
        }
    };
}
