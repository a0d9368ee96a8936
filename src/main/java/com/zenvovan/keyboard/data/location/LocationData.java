/*
 * Binds the icon list to LocationIcon; getLocationIcons returns that inherited list under another
 * name.
 */
package com.zenvovan.keyboard.data.location;

import com.zenvovan.keyboard.data.EmojiIconsData;

import java.util.List;

public class LocationData extends EmojiIconsData<LocationIcon> {

    public List<LocationIcon> getLocationIcons() {
        return getIcons();
    }
}
