package com.peltatia.free.mp3downloader.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings store: the values of the remote configuration, under their JSON keys.
 */
public class SharedPrefsUtils {
    private final SharedPreferences preferences;

    public SharedPrefsUtils(Context context) {
        // The packageName_preferences file is the one getDefaultSharedPreferences also uses,
        // opened in private mode.
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public String readSharedPrefsString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void writeSharedPrefs(String key, String value) {
        // apply() updates memory at once and writes to disk later, so a read right after already
        // sees the value.
        preferences.edit().putString(key, value).apply();
    }
}
