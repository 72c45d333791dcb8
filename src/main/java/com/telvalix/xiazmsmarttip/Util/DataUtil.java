/*
 * Reads and writes single settings in the private preferences file "DataUtil". Each call looks the
 * file up again through prefs(). Every getter has a fixed default, so it returns a value even
 * before anything is saved. Setters use apply(), which changes the in-memory value at once and
 * writes to disk in the background.
 */
package com.telvalix.xiazmsmarttip.Util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App settings kept in one private SharedPreferences file.
 */
public class DataUtil {

    private static final String PREFS_NAME = "DataUtil";

    /**
     * key is "X" or "Y".
     */
    public static int getlocation(Context context, String key) {
        // The stored key is "location_" plus key. For example, key "X" reads "location_X", which
        // is 0 until set.
        return prefs(context).getInt("location_" + key, 0);
    }

    public static void setlocation(Context context, int value, String key) {
        // Uses the same "location_" prefix as getlocation, so a value set for "Y" is read back
        // under "Y".
        prefs(context).edit().putInt("location_" + key, value).apply();
    }

    /**
     * Float view width in percent of the screen width; 100 until set.
     */
    public static int getSize(Context context) {
        return prefs(context).getInt("size", 100);
    }

    public static void setSize(Context context, int size) {
        prefs(context).edit().putInt("size", size).apply();
    }

    /**
     * Float view opacity in percent; 100 until set.
     */
    public static int getAlpha(Context context) {
        return prefs(context).getInt("alpha", 100);
    }

    public static void setAlpha(Context context, int alpha) {
        prefs(context).edit().putInt("alpha", alpha).apply();
    }

    /**
     * 0 move, 1 stop, 2 slide.
     */
    public static int getBallType(Context context) {
        // 0 until a value is saved.
        return prefs(context).getInt("ballType", 0);
    }

    public static void setBallType(Context context, int ballType) {
        prefs(context).edit().putInt("ballType", ballType).apply();
    }

    public static boolean getFisrt(Context context) {
        // true until setFisrt(context, false) is saved.
        return prefs(context).getBoolean("first", true);
    }

    public static void setFisrt(Context context, boolean first) {
        prefs(context).edit().putBoolean("first", first).apply();
    }

    public static boolean getFirstNoticTip(Context context) {
        // true until a false value is saved.
        return prefs(context).getBoolean("firstNoticTip", true);
    }

    public static void setFirstNoticTip(Context context, boolean firstNoticTip) {
        prefs(context).edit().putBoolean("firstNoticTip", firstNoticTip).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
