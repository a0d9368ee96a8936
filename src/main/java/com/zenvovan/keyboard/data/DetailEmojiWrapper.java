/*
 * Gathers a description and four image URLs from any of twelve emoji data types into one value, so
 * detail code can read them the same way whatever the source. Each static wrapFrom overload copies
 * five getters in the same order: description, main image, then the 120, 160 and 200 variants.
 * Values are passed through unchanged, so a null from the source stays null here. The class has no
 * setters, so a wrapper keeps the values it was built with.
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

public class DetailEmojiWrapper {

    private String description;
    /**
     * Main image URL; for brand data it comes from the logo getter, for every other source from
     * its upload-image getter.
     */
    private String uploadUrl;
    private String uploadUrl120;
    private String uploadUrl160;
    private String uploadUrl200;

    public String getDescription() {
        return description;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public String getUploadUrl120() {
        return uploadUrl120;
    }

    public String getUploadUrl160() {
        return uploadUrl160;
    }

    public String getUploadUrl200() {
        return uploadUrl200;
    }

    /**
     * All five parameters are Strings, so swapping two still compiles but mixes up the URLs; every
     * wrapFrom passes them as description, main, 120, 160, 200.
     */
    public DetailEmojiWrapper(String description, String uploadUrl, String uploadUrl120, String uploadUrl160, String uploadUrl200) {
        this.description = description;
        this.uploadUrl = uploadUrl;
        this.uploadUrl120 = uploadUrl120;
        this.uploadUrl160 = uploadUrl160;
        this.uploadUrl200 = uploadUrl200;
    }

    /**
     * The brand overload is the one odd case: its main URL is getLogo and its sized URLs come from
     * underscore-named getters.
     */
    public static DetailEmojiWrapper wrapFrom(ParcelableClientData clientData) {
        return new DetailEmojiWrapper(clientData.getDescription(), clientData.getLogo(), clientData.getUpload_image_120(), clientData.getUpload_image_160(), clientData.getUpload_image_200());
    }

    /**
     * Java picks the overload by the argument's compile-time type, so an item held as Object, such
     * as a GenericEmojiBean's stored source, must be cast to its concrete type before it reaches
     * the right wrapFrom.
     */
    public static DetailEmojiWrapper wrapFrom(ActivityIcon clientData) {
        return new DetailEmojiWrapper(clientData.getDescription(), clientData.getUploadImage(), clientData.getUploadImage120(), clientData.getUploadImage160(), clientData.getUploadImage200());
    }

    public static DetailEmojiWrapper wrapFrom(EmotionsIcon clientData) {
        return new DetailEmojiWrapper(clientData.getDescription(), clientData.getUploadImage(), clientData.getUploadImage120(), clientData.getUploadImage160(), clientData.getUploadImage200());
    }
    public static DetailEmojiWrapper wrapFrom(LocationIcon clientData) {
        return new DetailEmojiWrapper(clientData.getDescription(), clientData.getUploadImage(), clientData.getUploadImage120(), clientData.getUploadImage160(), clientData.getUploadImage200());
    }

    public static DetailEmojiWrapper wrapFrom(MunchiesIcon clientData) {
        return new DetailEmojiWrapper(clientData.getDescription(), clientData.getUploadImage(), clientData.getUploadImage120(), clientData.getUploadImage160(), clientData.getUploadImage200());
    }

    public static DetailEmojiWrapper wrapFrom(ProductsIcon clientData) {
        return new DetailEmojiWrapper(clientData.getDescription(), clientData.getUploadImage(), clientData.getUploadImage120(), clientData.getUploadImage160(), clientData.getUploadImage200());
    }

    public static DetailEmojiWrapper wrapFrom(StashIcon clientData) {
        return new DetailEmojiWrapper(clientData.getDescription(), clientData.getUploadImage(), clientData.getUploadImage120(), clientData.getUploadImage160(), clientData.getUploadImage200());
    }

    public static DetailEmojiWrapper wrapFrom(SubCategoryIcons clientData) {
        return new DetailEmojiWrapper(clientData.getDescription(), clientData.getUploadImage(), clientData.getUploadImage120(), clientData.getUploadImage160(), clientData.getUploadImage200());
    }

    public static DetailEmojiWrapper wrapFrom(ClientInfoData clientData) {
        return new DetailEmojiWrapper(clientData.getDescription(), clientData.getUploadImage(), clientData.getUploadImage120(), clientData.getUploadImage160(), clientData.getUploadImage200());
    }

    public static DetailEmojiWrapper wrapFrom(SearchIcons searchIcons) {
        return new DetailEmojiWrapper(searchIcons.getDescription(), searchIcons.getUploadImage(), searchIcons.getUploadImage120(), searchIcons.getUploadImage160(), searchIcons.getUploadImage200());
    }

    /**
     * The two aggregate types map exactly like the per-category icons, so their detail view looks
     * the same as any other source.
     */
    public static DetailEmojiWrapper wrapFrom(AllClientData allClientData) {
        return new DetailEmojiWrapper(allClientData.getDescription(), allClientData.getUploadImage(), allClientData.getUploadImage120(), allClientData.getUploadImage160(), allClientData.getUploadImage200());
    }

    public static DetailEmojiWrapper wrapFrom(AllEmojiIcons allEmojiIcons) {
        return new DetailEmojiWrapper(allEmojiIcons.getDescription(), allEmojiIcons.getUploadImage(), allEmojiIcons.getUploadImage120(), allEmojiIcons.getUploadImage160(), allEmojiIcons.getUploadImage200());
    }
}
