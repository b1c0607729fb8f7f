package com.prireno.common.utils;

import android.app.Activity;
import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期与图片处理工具
 */
public class DateUtils {

    /** 按格式输出当前时间，如 "yyyy-MM-dd" */
    public static String formatNow(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /** 首次启动：引导页之前无需准备任何内容 */
    public static void prepareFirstLaunch(Activity activity) {
    }

    /** 首次启动的数据：应用不预置数据，全部从服务器获取 */
    public static void prepareFirstLaunchData(Activity activity) {
    }

    /** 把图片压缩为 JPEG 写回原文件 */
    public static void compressImage(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
