package com.melsanor.opensource.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences wrapper; init makes this object the shared instance.
 */
public class SPUtil {
    private static SPUtil instance;
    private SharedPreferences sp;

    public void init(Context context, String spName) {
        sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        // The last init wins; getInstance returns null until some instance has run init.
        instance = this;
    }

    public static SPUtil getInstance() {
        return instance;
    }

    /**
     * Integer, Long, Float and Boolean keep their type; anything else is stored as its text.
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // A Double or any other object comes back from get as a String; null removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes to disk in the background; the new value is readable at once.
        editor.apply();
    }

    /**
     * Returns the stored value in the type it was put with, or defaultValue when the key is absent.
     */
    public Object get(String key, Object defaultValue) {
        Object value = sp.getAll().get(key);
        return value == null ? defaultValue : value;
    }
}
