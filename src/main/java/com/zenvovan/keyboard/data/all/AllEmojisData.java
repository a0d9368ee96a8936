/*
 * One data entry of the all-emojis answer, holding the clients under the JSON key clients.
 */
package com.zenvovan.keyboard.data.all;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllEmojisData {

    @SerializedName("clients")
    private List<AllClientData> clientInfo;

    public List<AllClientData> getClientInfo() {
        return clientInfo;
    }
}
