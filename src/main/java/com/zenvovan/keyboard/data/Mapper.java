/*
 * Turns each of twelve emoji source types into a GenericEmojiBean the shared adapter can display.
 * Every overload uses the 160 image as the display URL and keeps the source object for later use.
 * They differ only in the id: brand data uses its client id, ClientInfoData gets an empty string,
 * AllClientData and AllEmojiIcons leave it null, and the rest use their emoji id. The overload is
 * chosen by the argument's compile-time type.
 */
package com.zenvovan.keyboard.data;

import com.zenvovan.keyboard.data.activites.ActivityIcon;
import com.zenvovan.keyboard.data.all.AllClientData;
import com.zenvovan.keyboard.data.all.AllEmojiIcons;
import com.zenvovan.keyboard.data.brand.ParcelableClientData;
import com.zenvovan.keyboard.data.emotions.EmotionsIcon;
import com.zenvovan.keyboard.data.location.LocationIcon;
import com.zenvovan.keyboard.data.munchies.MunchiesIcon;
import com.zenvovan.keyboard.data.products.ProductsIcon;
import com.zenvovan.keyboard.data.search.SearchIcons;
import com.zenvovan.keyboard.data.stashtag.StashIcon;
import com.zenvovan.keyboard.data.subcategory.ClientInfoData;
import com.zenvovan.keyboard.data.subcategory.SubCategoryIcons;

public final class Mapper {

    public static GenericEmojiBean from(ParcelableClientData bean) {
        GenericEmojiBean genericEmojiBean = new GenericEmojiBean();
        genericEmojiBean.setId(bean.getClientId());
        // No other size is tried: if the 160 URL is null or empty, the adapter shows a blank image
        // for the row and cancels any pending load.
        genericEmojiBean.setEmojiUrl(bean.getUpload_image_160());
        // Keeping the source lets a tap handler read it back through getAnyEmojiTypeObject and,
        // after a cast, pass it to the matching DetailEmojiWrapper.wrapFrom.
        genericEmojiBean.setAnyEmojiTypeObject(bean);

        return genericEmojiBean;
    }

    public static GenericEmojiBean from(EmotionsIcon bean) {
        GenericEmojiBean genericEmojiBean = new GenericEmojiBean();
        genericEmojiBean.setId(bean.getEmojiId());
        genericEmojiBean.setEmojiUrl(bean.getUploadImage160());
        genericEmojiBean.setAnyEmojiTypeObject(bean);
        return genericEmojiBean;
    }

    public static GenericEmojiBean from(ProductsIcon bean) {
        GenericEmojiBean genericEmojiBean = new GenericEmojiBean();
        genericEmojiBean.setId(bean.getEmojiId());
        genericEmojiBean.setEmojiUrl(bean.getUploadImage160());
        genericEmojiBean.setAnyEmojiTypeObject(bean);
        return genericEmojiBean;
    }


    public static GenericEmojiBean from(ActivityIcon bean) {
        GenericEmojiBean genericEmojiBean = new GenericEmojiBean();
        genericEmojiBean.setId(bean.getEmojiId());
        genericEmojiBean.setEmojiUrl(bean.getUploadImage160());
        genericEmojiBean.setAnyEmojiTypeObject(bean);
        return genericEmojiBean;
    }

    public static GenericEmojiBean from(MunchiesIcon bean) {
        GenericEmojiBean genericEmojiBean = new GenericEmojiBean();
        genericEmojiBean.setId(bean.getEmojiId());
        genericEmojiBean.setEmojiUrl(bean.getUploadImage160());
        genericEmojiBean.setAnyEmojiTypeObject(bean);
        return genericEmojiBean;
    }

    public static GenericEmojiBean from(LocationIcon bean) {
        GenericEmojiBean genericEmojiBean = new GenericEmojiBean();
        genericEmojiBean.setId(bean.getEmojiId());
        genericEmojiBean.setEmojiUrl(bean.getUploadImage160());
        genericEmojiBean.setAnyEmojiTypeObject(bean);
        return genericEmojiBean;
    }

    public static GenericEmojiBean from(StashIcon bean) {
        GenericEmojiBean genericEmojiBean = new GenericEmojiBean();
        genericEmojiBean.setId(bean.getEmojiId());
        genericEmojiBean.setEmojiUrl(bean.getUploadImage160());
        genericEmojiBean.setAnyEmojiTypeObject(bean);
        return genericEmojiBean;
    }

    public static GenericEmojiBean from(SubCategoryIcons bean) {
        GenericEmojiBean genericEmojiBean = new GenericEmojiBean();
        genericEmojiBean.setId(bean.getEmojiId());
        genericEmojiBean.setEmojiUrl(bean.getUploadImage160());
        genericEmojiBean.setAnyEmojiTypeObject(bean);
        return genericEmojiBean;
    }

    public static GenericEmojiBean from(ClientInfoData bean) {
        GenericEmojiBean genericEmojiBean = new GenericEmojiBean();
        // An empty string, not null, so these beans pass a null check on the id that beans from
        // the two aggregate overloads below fail.
        genericEmojiBean.setId("");
        genericEmojiBean.setEmojiUrl(bean.getUploadImage160());
        genericEmojiBean.setAnyEmojiTypeObject(bean);
        return genericEmojiBean;
    }

    public static GenericEmojiBean from(SearchIcons bean) {
        GenericEmojiBean genericEmojiBean = new GenericEmojiBean();
        genericEmojiBean.setId(bean.getEmojiId());
        genericEmojiBean.setEmojiUrl(bean.getUploadImage160());
        genericEmojiBean.setAnyEmojiTypeObject(bean);
        return genericEmojiBean;
    }

    /**
     * No id is set, so getId returns null for beans built here and in the next overload.
     */
    public static GenericEmojiBean from(AllClientData allClientData) {
        GenericEmojiBean genericEmojiBean = new GenericEmojiBean();
        genericEmojiBean.setEmojiUrl(allClientData.getUploadImage160());
        genericEmojiBean.setAnyEmojiTypeObject(allClientData);
        return genericEmojiBean;
    }

    public static GenericEmojiBean from(AllEmojiIcons emojiIcons) {
        GenericEmojiBean genericEmojiBean = new GenericEmojiBean();
        genericEmojiBean.setEmojiUrl(
                emojiIcons.getUploadImage160());
        genericEmojiBean.setAnyEmojiTypeObject(emojiIcons);
        return genericEmojiBean;
    }
}
