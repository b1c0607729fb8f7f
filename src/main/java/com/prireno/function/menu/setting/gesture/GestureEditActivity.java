/*
 * Shows the screen where the user draws a new gesture password. initViews builds a GestureLockView
 * in non-verify mode with an empty stored password, hands drawing events to EditLockListener and
 * clears the LockIndicator preview. savePassword sends the chosen pattern to the server with state
 * "1", and SetPasswordCallback stores it locally and closes this screen. The package-private
 * fields let same-package classes read and change the setup step and the pending pattern.
 */
package com.prireno.function.menu.setting.gesture;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quasavex.frame.KActivity;
import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.function.menu.setting.gesture.widget.GestureLockView;
import com.prireno.function.menu.setting.gesture.widget.LockIndicator;
import com.prireno.http.ApiRequestParams;
import com.prireno.http.HttpHelper;

/**
 * 绘制手势密码界面
 *
 */

public class GestureEditActivity extends KActivity implements View.OnClickListener {

    /**
     * Prompt text that the reset button sets back to the setup instruction.
     */
    TextView tipText;

    TextView resetButton;

    // gesture实例
    GestureLockView gestureView;

    // 是否首次输入
    boolean isFirstSetup = true;

    // 密码
    String pendingPassword = null;

    /**
     * 返回按钮
     */
    private TextView backButton;

    /**
     * 手势预览
     */
    private LockIndicator lockIndicator;

    /**
     * 手势容器
     */
    private FrameLayout gestureContainer;

    /**
     * 更新密码状态
     */
    void updateIndicator(String password) {
        // An empty string clears the preview, as initViews and the reset button use it.
        lockIndicator.setPath(password);
    }

    /**
     * 判断密码格式是否合法
     */
    boolean isValidPassword(String password) {
        // Rejects null, empty and patterns shorter than four characters, so "123" fails and "1234"
        // passes.
        if (TextUtils.isEmpty(password) || password.length() < 4) {
            return false;
        }
        return true;
    }

    /**
     * 保存手势密码
     */
    void savePassword(String password) {
        // The user id comes from the app's logged-in member, and state "1" marks the gesture
        // password as in use.
        ApiRequestParams params = new ApiRequestParams();
        params.addParam("userid", AppUtils.getApp().getMemberId());
        params.addParam("signpwd", password);
        params.addParam("signpwdstate", "1");

        // The password is also handed to the callback so it can be stored locally only after the
        // server accepts it.
        HttpHelper.post("front/superworker/SwMembersAPI/saveorupdatesignpwd.do", new SetPasswordCallback(this, this, password), params);
    }

    /**
     * 获取布局id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_gesture_edit;
    }

    /**
     * 初始化数据
     */
    @Override
    protected void onInitData(Bundle savedInstanceState) {
        // Views must be found here, before onViewReady attaches listeners to them.
        initViews();
    }

    /**
     * 初始化view
     */
    private void initViews() {
        backButton = (TextView) findViewById(R.id.back_button);
        resetButton = (TextView) findViewById(R.id.reset_button);
        resetButton.setClickable(false);
        lockIndicator = (LockIndicator) findViewById(R.id.lock_indicator);
        tipText = (TextView) findViewById(R.id.tip_text);
        gestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
        // false with an empty password puts the lock view in drawing mode rather than checking
        // against a stored pattern.
        gestureView = new GestureLockView(this, false, "", new EditLockListener(this));
        gestureView.attachTo(gestureContainer);// 初始化手势密码容器
        updateIndicator("");
    }

    @Override
    protected void onViewReady() {
        // Relies on initViews having already assigned both buttons.
        backButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 左上角返回按钮
            case R.id.back_button:
                finish();
                break;

            case R.id.reset_button:
                // Returns to the first-drawing step and clears the preview, so the user can draw a
                // fresh pattern.
                isFirstSetup = true;
                updateIndicator("");
                tipText.setText(getString(R.string.setup_gesture_pattern));
                break;
            default:
                break;
        }
    }
}
