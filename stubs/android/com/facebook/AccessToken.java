/*
 * Stand-in for the Facebook login SDK (sign-in service, not rebuilt): the signed-in account that a
 * login result carries, as the JSON object of its profile.
 */
package com.facebook;

import org.json.JSONObject;

public class AccessToken {

    private final JSONObject account;

    public AccessToken(JSONObject account) {
        this.account = account;
    }

    public String getUserId() {
        return account.optString("id");
    }

    public JSONObject getAccount() {
        return account;
    }
}
