/*
 * Static helpers for dates and images. parse turns a server time string into a Date, and format
 * renders that Date with a pattern. formatDateTime, extractDate and extractTime only choose the
 * pattern, and each returns "" for input it can't read. compressImage writes a Bitmap back to a
 * file as JPEG.
 */
package com.prireno.common.utils;

import android.app.Activity;
import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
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

    /** 服务器时间："yyyy-MM-dd HH:mm:ss"（可带 ".0" 尾数，可只到分或日）或毫秒数；无法识别时为 null */
    private static Date parse(String serverTime) {
        String text = serverTime == null ? "" : serverTime.trim();
        // Ten or more digits are read as epoch milliseconds, as in a 13-digit value. A shorter
        // all-digit string falls through to the patterns.
        if (text.matches("\\d{10,}")) {
            return new Date(Long.parseLong(text));
        }
        // Patterns run from longest to shortest. parse(String) ignores trailing text, so
        // "2017-03-05 14:20:00.0" matches the first pattern and "2017-03-05" only the last.
        // Lenient parsing rolls "2017-02-30" over to March 2.
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
            } catch (ParseException e) {
            }
        }
        return null;
    }

    private static String format(String serverTime, String pattern) {
        Date date = parse(serverTime);
        // An unreadable time, or a null one, yields "".
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** 把服务器时间统一为 "yyyy-MM-dd HH:mm:ss"；无法识别时为 "" */
    public static String formatDateTime(String serverTime) {
        return format(serverTime, "yyyy-MM-dd HH:mm:ss");
    }

    /** 日期部分：用 separator 分隔，如 "2017-03-05"；chinese 时为 "2017年03月05日"；withYear 为 false 时不带年 */
    public static String extractDate(String dateTime, String separator, boolean withYear, boolean chinese) {
        // The separator is quoted so its letters are taken literally, not as pattern letters. "/"
        // gives the pattern "MM'/'dd" and output "03/05", and "" gives "0305".
        String sep = separator.length() == 0 ? "" : "'" + separator + "'";
        // In chinese mode the separator is ignored.
        String pattern = chinese ? "MM月dd日" : "MM" + sep + "dd";
        if (withYear) {
            pattern = (chinese ? "yyyy年" : "yyyy" + sep) + pattern;
        }
        return format(dateTime, pattern);
    }

    /** 时间部分：用 separator 分隔，如 "14:20"；withSeconds 时带秒 */
    public static String extractTime(String dateTime, String separator, boolean withSeconds) {
        String sep = separator.length() == 0 ? "" : "'" + separator + "'";
        // With ":" and withSeconds false, the pattern is "HH':'mm" and the output "14:20", in
        // 24-hour time.
        return format(dateTime, "HH" + sep + "mm" + (withSeconds ? sep + "ss" : ""));
    }

    /** 首次启动：引导页之前无需准备任何内容 */
    public static void prepareFirstLaunch(Activity activity) {
    }

    /** 首次启动的数据：应用不预置数据，全部从服务器获取 */
    public static void prepareFirstLaunchData(Activity activity) {
    }

    /** 把图片压缩为 JPEG 写回原文件 */
    public static void compressImage(Bitmap bitmap, String path) {
        // A null bitmap leaves the file untouched.
        if (bitmap == null) {
            return;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            // Quality is 80 of 100, and the file at path is replaced, so a PNG source ends up as
            // JPEG data under the same name.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // close runs in finally, so the stream is closed even when compress fails; a failure
            // while closing is ignored.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
