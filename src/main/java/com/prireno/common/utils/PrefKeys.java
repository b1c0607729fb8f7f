/*
 * Builds the preference key for the first-launch flag from the installed version code, so version
 * 12 gives "FIRST_LAUNCH_12".
 */
package com.prireno.common.utils;

import android.content.Context;

/**
 * 偏好设置中的键名
 */
public class PrefKeys {

    /** 首次启动标记的键，随版本号变化，新版本安装后重新显示引导页 */
    public static String getFlagKey(Context context) {
        int versionCode = 0;
        try {
            // If the package info can't be read, the key falls back to "FIRST_LAUNCH_0".
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
        }
        return "FIRST_LAUNCH_" + versionCode;
    }
}
