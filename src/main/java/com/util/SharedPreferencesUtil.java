/*
 * Static getters and setters for boolean, string and int values in one private preferences file.
 * Each call looks the file up through the given context.
 */
package com.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to a small settings file (storage-permission refusal day, list sort position).
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "share_data";

    /**
     * Fetched on each call rather than cached in a field; within a process the platform hands back
     * the same SharedPreferences object for a file name.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveBooleanData(Context context, String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following get already sees the new value.
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanData(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void saveStringData(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static String getStringData(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void saveIntData(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static int getIntData(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }
}
