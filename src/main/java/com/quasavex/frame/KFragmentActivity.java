/*
 * FragmentActivity counterpart of KActivity with fewer helpers. It has the same onCreate flow:
 * register with the app, log out when not logged in, otherwise set the layout and run onInitData
 * and onViewReady. It also has two activity launchers, toasts, and the gesture-verify checks on
 * resume and stop. Unlike KActivity, it requests no title-less window, creates no
 * GestureLockMonitor and checks no update flags.
 */
package com.quasavex.frame;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.function.menu.setting.gesture.GestureVerifyActivity;
import com.prireno.function.menu.setting.gesture.monitor.GestureLockMonitor;

public abstract class KFragmentActivity extends FragmentActivity {
    public Resources resources;

    protected abstract int getLayoutId();

    protected void onInitData(Bundle savedInstanceState) {

    }

    public Object findView(int id) {
        return findViewById(id);
    }

    protected void onViewReady() {

    }

    /**
     * Assigned in onCreate. gotoLogin passes it to AppUtils.logout, so a call before onCreate
     * passes null.
     */
    protected Activity activity;

    /**
     * Request code 0 and toast-and-log failure handling, as in KActivity.
     */
    public void openActivity(Class<?> cls) {
        try {
            Intent it = new Intent(this, cls);
            this.startActivityForResult(it, 0);
        } catch (final Exception e) {
            showToastText("该功能尚未开发,敬请期待");
            Log.e("transfer", e.toString());
        }
    }

    public void openActivityWithStringExtra(Class<?> cls, String value, String paramsName) {
        try {
            Intent it = new Intent(this, cls);
            it.putExtra(paramsName, value);
            this.startActivityForResult(it, 0);
        } catch (final Exception e) {
            showToastText("该功能尚未开发,敬请期待");
            Log.e("transfer", e.toString());
        }
    }

    /**
     * Uses LENGTH_SHORT, and unlike KActivity's versions these helpers are protected.
     */
    protected void showToastText(String txt) {
        Toast.makeText(this, txt, Toast.LENGTH_SHORT).show();
    }

    protected void showToast(int res) {
        Toast.makeText(this, res, Toast.LENGTH_SHORT).show();
    }

    protected void initContentView() {
        if (getLayoutId() != 0)
            setContentView(getLayoutId());
    }

    public boolean needsLogin() {
        return !AppUtils.getApp().isLoggedIn();
    }

    public void gotoLogin() {
        AppUtils.logout(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        resources = getResources();
        AppUtils.getApp().addActivity(this);
        // When not logged in, the layout and both init hooks are skipped, as in KActivity.
        if (needsLogin()) {
            showToast(R.string.login_timeout);
            gotoLogin();
        } else {
            initContentView();
            onInitData(savedInstanceState);
            onViewReady();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only launches verification and never starts a monitor. The flag it reads is set in
        // onStop by this class or by KActivity.
        if (AppUtils.getApp().isLoggedIn() && !TextUtils.isEmpty(AppUtils.getApp().getUserInfo().signPwd))
            if (AppUtils.getApp().isGestureEnabled())
                startGestureVerify();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Sets the gesture flag only when the app has left the foreground, so switching between
        // its own screens does not trigger verification.
        if (AppUtils.getApp().isLoggedIn() && !TextUtils.isEmpty(AppUtils.getApp().getUserInfo().signPwd)) {
            if (GestureLockMonitor.isAppInForeground(getApplicationContext()))
                return;
            AppUtils.getApp().setGestureEnabled(true);
        }
    }

    private void startGestureVerify() {
        if (!GestureVerifyActivity.isShowing) {
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), GestureVerifyActivity.class);
            intent.putExtra("PARAM_INTENT_CODE", 3);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }
}
