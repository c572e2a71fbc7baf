package com.cmstopcloud.librarys.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value settings of the app, kept in its SharedPreferences.
 */
public class XmlUtils {
    private final SharedPreferences preferences;

    private XmlUtils(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("cms_settings", Context.MODE_PRIVATE);
    }

    /** Android keeps one SharedPreferences per name, so a wrapper per call costs nothing. */
    public static XmlUtils getInstance(Context context) {
        return new XmlUtils(context);
    }

    public void saveKey(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void saveKey(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public long getKeyLongValue(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }
}
