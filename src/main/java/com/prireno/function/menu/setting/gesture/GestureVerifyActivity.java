/*
 * Checks the user's gesture password and then acts on the result according to a mode passed by the
 * caller. onInitData marks the screen as showing, reads the stored pattern and the mode, then
 * builds a verifying GestureLockView that reports to GestureVerifyListener. savePatternState turns
 * the gesture password off on the server, and VerifySaveCallback either closes the screen or logs
 * out. The isSaving and forgotMode flags are shared with those classes, and the static isShowing
 * flag is true from onInitData until onDestroy.
 */
package com.prireno.function.menu.setting.gesture;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasavex.frame.KActivity;
import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.function.menu.setting.gesture.widget.GestureLockView;
import com.prireno.http.ApiRequestParams;
import com.prireno.http.HttpHelper;

/**
 * 手势密码验证界面
 *
 */

public class GestureVerifyActivity extends KActivity implements View.OnClickListener {

    /**
     * 返回按钮
     */
    private TextView backButton;

    /**
     * 用户头像
     */
    private ImageView avatarView;

    /**
     * 用户手机号
     */
    private TextView phoneText;

    /**
     * 验证错误提示
     */
    TextView errorText;

    /**
     * 手势容器
     */
    private FrameLayout gestureContainer;

    /**
     * 其他方式登录按钮
     */
    private TextView forgotButton;

    /**
     * 上一个界面传的值
     */
    int verifyMode;

    /**
     * 手势密码View实例
     */
    GestureLockView gestureView;

    /**
     * 手势密码
     */
    private String userPassword = "";

    /**
     * 为true时可以发起保存请求
     */
    boolean isSaving = true;

    /**
     * 点击了其他方式登录，保存成功后登出
     */
    boolean forgotMode = false;

    /**
     * 界面是否正在显示
     */
    public static boolean isShowing = false;

    /**
     * 显示用户手机号前3后4
     */
    private String maskPhone(String phone) {
        // Needs at least 11 characters: "12345678901" becomes "123****8901", and shorter or empty
        // input gives "". Only the first 11 characters are used.
        return !TextUtils.isEmpty(phone) && phone.length() >= 11 ? phone.subSequence(0, 3) + "****" + phone.subSequence(7, 11) : "";
    }

    /**
     * 修改手势密码状态
     */
    void savePatternState(String password) {
        // Stops a second request from starting while one is in flight. VerifySaveCallback sets the
        // flag back on both success and error.
        if (isSaving) {
            isSaving = false;
            ApiRequestParams params = new ApiRequestParams();
            params.addParam("userid", AppUtils.getApp().getMemberId());
            params.addParam("signpwd", password);
            // 手势密码状态：1为在用  0为停用
            params.addParam("signpwdstate", "0");

            HttpHelper.post("front/superworker/SwMembersAPI/saveorupdatesignpwd.do", new VerifySaveCallback(this, this, password), params);
        }
    }

    /**
     * 获取intent中值并进行设置
     */
    private void readVerifyMode() {
        // Defaults to 0 when the extra is absent.
        verifyMode = getIntent().getIntExtra("PARAM_INTENT_CODE", 0);
    }

    /**
     * 初始化view
     */
    private void initViews() {
        backButton = (TextView) findViewById(R.id.back_button);
        avatarView = (ImageView) findViewById(R.id.avatar_view);
        phoneText = (TextView) findViewById(R.id.phone_text);
        errorText = (TextView) findViewById(R.id.tip_text);
        gestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
        forgotButton = (TextView) findViewById(R.id.forgot_button);
        if (TextUtils.isEmpty(AppUtils.getApp().getUserInfo().headPortrait)) {
            avatarView.setImageResource(R.drawable.icon_avatar_default);
        } else {
            HttpHelper.displayRoundImage(AppUtils.getApp().getUserInfo().headPortrait, avatarView);
        }
        // The stored phone number is trimmed, so it must not be null.
        phoneText.setText(maskPhone(AppUtils.getApp().getUserInfo().cellPhone.trim()));
        // true with the stored pattern makes the view compare each drawing against userPassword.
        gestureView = new GestureLockView(this, true, userPassword, new GestureVerifyListener(this));
        gestureView.attachTo(gestureContainer);// 初始化手势密码容器
    }

    /**
     * 退出登录
     */
    final void logout() {
        // Sends no parameters; LogoutCallback completes the local logout when the server answers.
        HttpHelper.post("front/superworker/SwMembersAPI/memberLogout.do", new LogoutCallback(this), null);
    }

    /**
     * 获取布局id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_gesture_verify;
    }

    /**
     * 初始化数据
     */
    @Override
    protected void onInitData(Bundle savedInstanceState) {
        isShowing = true;
        // Must be read before initViews, because the lock view receives the password when it is
        // built.
        userPassword = AppUtils.getApp().getUserInfo().signPwd.trim();
        readVerifyMode();
        initViews();
    }

    /**
     * 界面准备完毕，添加事件监听器
     */
    @Override
    protected void onViewReady() {
        backButton.setOnClickListener(this);
        forgotButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Modes 1 and 2 only close this screen; any other mode exits the whole app.
        if (verifyMode == 2 || verifyMode == 1) {
            activity.finish();
        } else {
            AppUtils.getApp().exitApp();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 左上角返回按钮
            case R.id.back_button:
                finish();
                break;

            // 其他方式登录
            case R.id.forgot_button:
                // Hides the button so it cannot be pressed again, and sets forgotMode so a
                // successful save ends in logout instead of a plain close.
                forgotButton.setVisibility(View.GONE);
                forgotMode = true;
                savePatternState("");
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared before the superclass teardown so the static flag reflects that no screen is
        // showing.
        isShowing = false;
        super.onDestroy();
    }
}
