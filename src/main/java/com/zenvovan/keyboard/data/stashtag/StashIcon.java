/*
 * EmojiIcon subclass that can be rebuilt from a Parcel: CREATOR calls the protected constructor,
 * which leaves all reading to EmojiIcon's Parcel constructor.
 */
package com.zenvovan.keyboard.data.stashtag;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvovan.keyboard.data.EmojiIcon;

public class StashIcon extends EmojiIcon {

    public StashIcon() {
    }

    protected StashIcon(Parcel in) {
        super(in);
    }

    /**
     * The order of reads is set entirely by EmojiIcon, since this class reads nothing itself.
     */
    public static final Parcelable.Creator<StashIcon> CREATOR = new Parcelable.Creator<StashIcon>() {
        @Override
        public StashIcon createFromParcel(Parcel source) {
            return new StashIcon(source);
        }

        @Override
        public StashIcon[] newArray(int size) {
            return new StashIcon[size];
        }
    };
}
