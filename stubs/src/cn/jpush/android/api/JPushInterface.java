/*
 * Stand-in for the JPush push service (cn.jpush.android.api.JPushInterface), which can't be had
 * here: it keeps the service's state in this process (stopped or running) and answers
 * an alias request at once with success. No push arrives from outside.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class JPushInterface {
    /** Intent extras of a notification, as the push service fills them. */
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static boolean stopped;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static void onPause(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void clearAllNotifications(Context context) {
    }

    public static void setAliasAndTags(Context context, final String newAlias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.gotResult(0, newAlias, tags);
                }
            }
        });
    }
}
