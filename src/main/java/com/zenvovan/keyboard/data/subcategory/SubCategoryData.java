/*
 * Gson model that holds a list of client info and a list of icons, read from the "clientInfo" and
 * "icons" JSON keys. Either getter returns null when its key is absent.
 */
package com.zenvovan.keyboard.data.subcategory;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubCategoryData {

    @SerializedName("clientInfo")
    private List<ClientInfoData> clientInfo;
    @SerializedName("icons")
    private List<SubCategoryIcons> icons;

    public List<ClientInfoData> getClientInfo() {
        return clientInfo;
    }

    public List<SubCategoryIcons> getIcons() {
        return icons;
    }
}
