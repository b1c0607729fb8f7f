/*
 * Receives results from the verifying GestureLockView and drives GestureVerifyActivity through its
 * shared fields. A correct pattern turns the gesture flag off, resets the view and acts on
 * verifyMode. A wrong pattern uses the stored remaining-attempt count, which decreases by one for
 * each error shown.
 */
package com.prireno.function.menu.setting.gesture;

import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.function.menu.setting.gesture.widget.LockListener;

class GestureVerifyListener implements LockListener {

    final GestureVerifyActivity activity;

    GestureVerifyListener(GestureVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPatternDrawn(String gesturePassword) {

    }

    /**
     * Mode 1 turns the gesture password off on the server, mode 2 opens the edit screen, mode 3
     * just closes, and any other mode leaves the screen open. The attempt count is reset to 4 in
     * every case.
     */
    @Override
    public void onPatternSuccess() {
        AppUtils.getApp().setGestureEnabled(false);
        activity.gestureView.resetDelayed(0L);
        if (activity.verifyMode == 1) {
            activity.savePatternState("");
        } else if (activity.verifyMode == 2) {
            // 手势密码编辑界面
            activity.openActivity(GestureEditActivity.class);
            activity.finish();
        } else if (activity.verifyMode == 3) {
            activity.finish();
        }

        // 刷新次数
        AppUtils.getApp().getUserInfo().setSignPwdCount(4);
    }

    @Override
    public void onPatternError() {
        // With a count of 0 the gesture password is turned off, and VerifySaveCallback then logs
        // out because the count is still 0.
        if (AppUtils.getApp().getUserInfo().getSignPwdCount() == 0) {
            activity.savePatternState("");
            return;
        }
        // Waits 600 ms before clearing the view, so the wrong drawing stays visible briefly.
        activity.gestureView.resetDelayed(600L);
        // 显示文字
        activity.errorText.setVisibility(View.VISIBLE);
        // Shows the count before it is decreased. Starting from 4, the wrong attempts show 4, 3, 2
        // and 1, and the fifth wrong attempt reaches the count-0 branch.
        activity.errorText.setText(Html.fromHtml("<font color='#c70c1e'>密码错误,还有" + AppUtils.getApp().getUserInfo().getSignPwdCount() + "次机会</font>"));
        // 文字动画
        Animation shakeAnimation = AnimationUtils.loadAnimation(activity, R.anim.gesture_shake);
        activity.errorText.startAnimation(shakeAnimation);
        // 操作错误
        AppUtils.getApp().getUserInfo().setSignPwdCount(AppUtils.getApp().getUserInfo().getSignPwdCount() - 1);
    }
}
