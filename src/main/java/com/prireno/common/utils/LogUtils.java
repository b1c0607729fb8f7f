/*
 * Thin wrappers over android.util.Log that use the tag "prireno" unless a tag is given. log and
 * debug make the same debug-level call, and info, warn and error map to their own levels.
 */
package com.prireno.common.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtils {

    private static final String TAG = "prireno";

    /** 调试开关：打开时验证码等调试信息会自动填入 */
    public static boolean enabled = false;

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        // String.valueOf passes a null message as the text "null".
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String msg) {
        log(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        log(tag, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
