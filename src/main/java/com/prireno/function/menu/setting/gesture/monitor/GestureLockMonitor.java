/*
 * Listens for the screen turning off while registered and then turns the app's gesture check back
 * on. start and stop must be called on the same activity, and the started flag makes repeated
 * start or stop calls do nothing instead of registering twice or unregistering an unregistered
 * receiver. The static isAppInForeground helper scans running processes for this package.
 */
package com.prireno.function.menu.setting.gesture.monitor;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.prireno.common.AppUtils;

import java.util.List;

/**
 * 手势锁监听：屏幕关闭时要求下次进入时验证手势密码
 */
public class GestureLockMonitor extends BroadcastReceiver {

    private final Activity activity;

    private boolean started;

    public GestureLockMonitor(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        if (!started) {
            // Screen-off broadcasts reach only receivers registered in code, so this registers on
            // the activity rather than through the manifest.
            activity.registerReceiver(this, new IntentFilter(Intent.ACTION_SCREEN_OFF));
            started = true;
        }
    }

    public void stop() {
        if (started) {
            activity.unregisterReceiver(this);
            started = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only screen-off sets the flag; any other action delivered here is ignored.
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            AppUtils.getApp().setGestureEnabled(true);
        }
    }

    /**
     * 应用是否在前台
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        // getRunningAppProcesses may return null, which counts as not in the foreground.
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only the process named after the package counts, and the first match decides; other
            // processes of the app are not considered.
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
