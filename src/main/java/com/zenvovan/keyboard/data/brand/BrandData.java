/*
 * One entry of the brands answer, holding the clients listed under the JSON key clients.
 */
package com.zenvovan.keyboard.data.brand;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BrandData {

    @SerializedName("clients")
    private List<ParcelableClientData> clientDataList;

    public List<ParcelableClientData> getClientDataList() {
        return clientDataList;
    }
}
