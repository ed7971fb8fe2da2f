/*
 * Thin wrappers that read and write one private SharedPreferences file named by prefsName. Each
 * write opens an editor, applies a single change and commits synchronously, returning commit's
 * success flag. Reads return the supplied default when the key is absent.
 */
package com.lansalix.core.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtils {
    /**
     * Public and mutable: changing it sends every later call to another preferences file, and
     * values written under the old name stay there.
     */
    public static String prefsName = "ZHBAndroidCommon";

    /**
     * 删除
     * @param context
     * @param key
     * @return
     */
    public static boolean remove(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.remove(key);
        // commit writes before returning and gives false when the write fails.
        return edit.commit();
    }

    /**
     * 存入INT参数
     * 
     * @param context
     * @param key
     * @param value
     * @return
     */
    public static boolean putInt(Context context, String key, int value) {
        SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putInt(key, value);
        // One key per commit, so storing several values means several writes.
        return edit.commit();
    }

    /**
     * 存入LONG参数
     * 
     * @param context
     * @param key
     * @param value
     * @return
     */
    public static boolean putLong(Context context, String key, long value) {
        SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putLong(key, value);
        return edit.commit();
    }

    /**
     * 存入STRING参数
     * 
     * @param context
     * @param key
     * @param value
     * @return
     */
    public static boolean putString(Context context, String key, String value) {
        SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(key, value);
        return edit.commit();
    }

    /**
     * 获取int型参数，不存在时返回-1
     * 
     * @param context
     * @param key
     * @return
     */
    public static int getInt(Context context, String key) {
        // -1 doubles as the not-found value, so a stored -1 looks the same as a missing key.
        return getIntOrDefault(context, key, -1);
    }

    /**
     * 获取int型参数，如果指定的参数不存在则返回默认值
     * 
     * @param context
     * @param key
     * @param defaultValue
     * @return
     */
    public static int getIntOrDefault(Context context, String key, int defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // SharedPreferences throws ClassCastException when the key holds a value of another type.
        return preferences.getInt(key, defaultValue);
    }

    /**
     * 获取String型参数
     * 
     * @param context
     * @param key
     * @param defaultValue
     * @return
     */
    public static String getString(Context context, String key, String defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // defaultValue, which may be null, is returned only when the key is absent.
        return preferences.getString(key, defaultValue);
    }
}
