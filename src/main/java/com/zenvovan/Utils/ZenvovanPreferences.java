package com.zenvovan.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored flags (ACCESS_CODE, AGE_VERIFICATION, FACEBOOK_LOGIN), kept as text in one
 * private preferences file.
 */
public class ZenvovanPreferences {

    private static final String PREFERENCES_NAME = "zenvovan";

    private SharedPreferences preferences;

    public ZenvovanPreferences(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public void setString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }
}
