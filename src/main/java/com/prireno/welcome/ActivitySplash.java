/*
 * Startup screen. It clears the download directory, stops push delivery and, after 2000 ms, lets
 * SplashNavigator pick the next screen. Back presses use the same two-press exit as the other
 * welcome screens, with SplashHandler clearing the pending flag.
 */
package com.prireno.welcome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import cn.jpush.android.api.JPushInterface;

import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.utils.StorageUtils;

public class ActivitySplash extends Activity {

    boolean isExitPending = false;
    Handler exitHandler = new SplashHandler(this);

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitApp();// exit

            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 防误操作方法，用于双击退出程序
     * */
    public void exitApp() {

        // The first press sets the flag and schedules message 0, which SplashHandler turns back
        // into false after 2000 ms.
        if (!isExitPending) {
            isExitPending = true;
            AppUtils.getApp().showToast("再按一次退出程序");

            // 利用handler延迟发送更改状态信息
            exitHandler.sendEmptyMessageDelayed(0, 2000);

        } else {

            AppUtils.getApp().exitApp();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);

        // Registered, so that the screen it opens can finish it with the others.
        AppUtils.getApp().addActivity(this);

        StorageUtils.clearDirectory(StorageUtils.getDownloadDir(this));

        // Push is stopped only if it is currently running.
        if (!JPushInterface.isPushStopped(this)) {
            JPushInterface.stopPush(this);
        }
        // A new Handler runs the navigator once, after the 2000 ms splash delay.
        new Handler().postDelayed(new SplashNavigator(this), 2000);
    }

    /**
     * SplashNavigator calls this; finishing keeps the splash off the back stack.
     */
    public void navigateTo(Class clz) {
        Intent intent = new Intent(this, clz);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume are reported to JPush with the application object rather than this
        // activity.
        JPushInterface.onPause(AppUtils.getApp());
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(AppUtils.getApp());
    }

}
