/*
 * Wraps one SharedPreferences file opened in private mode. Every getInstance or open builds a new
 * wrapper, and Android hands back the same preferences object for the same name within the
 * process. Each put and remove uses its own editor with apply(): the change is visible to reads at
 * once and written to disk in the background, with no result reported.
 */
package com.common.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named SharedPreferences file; without a name the app's "default" file.
 */
public class SharedPrefs {
    private final SharedPreferences prefs;

    private SharedPrefs(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SharedPrefs getInstance(Context context) {
        return getInstance(context, "default");
    }

    public static SharedPrefs getInstance(Context context, String name) {
        return new SharedPrefs(context, name);
    }

    public static SharedPrefs open(Context context) {
        return getInstance(context);
    }

    public static SharedPrefs open(Context context, String name) {
        return getInstance(context, name);
    }

    /**
     * The default is returned when the key is missing. A key stored with another type makes
     * SharedPreferences throw ClassCastException.
     */
    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // Each call commits only its own key, so several puts in a row are separate edits, not one
        // atomic change.
        prefs.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * Removing a key that is not there leaves the file unchanged.
     */
    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
