package com.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one SharedPreferences file (login state, user ids, tokens, search history, ...).
 */
public class PreferenceManager {

    private static final String FILE_NAME = "zhangliangbao";
    private static PreferenceManager instance;

    private final Context app;
    private final SharedPreferences sp;

    private PreferenceManager(Context context) {
        app = context.getApplicationContext();
        sp = app.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** One instance for the application (a new application, as a test host makes, gets its own). */
    public static synchronized PreferenceManager getInstance(Context context) {
        if (instance == null || instance.app != context.getApplicationContext()) {
            instance = new PreferenceManager(context);
        }
        return instance;
    }

    public String readString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void writeString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public boolean readBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void writeBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
