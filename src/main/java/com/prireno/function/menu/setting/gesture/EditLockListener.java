/*
 * Runs the two drawing rounds of gesture setup on GestureEditActivity. The first valid pattern is
 * held as pendingPassword and shown on the indicator, and a matching second pattern is saved.
 * Too-short or mismatched patterns show a red, shaking tip.
 */
package com.prireno.function.menu.setting.gesture;

import android.text.Html;
import android.view.animation.AnimationUtils;

import com.prireno.R;
import com.prireno.function.menu.setting.gesture.widget.LockListener;

/**
 * 设置手势密码：第一次绘制记下密码，第二次一致则保存
 */
class EditLockListener implements LockListener {

    final GestureEditActivity activity;

    EditLockListener(GestureEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPatternDrawn(String password) {
        // Validity is checked before the round, so a short second pattern keeps the pending one
        // and the user can simply draw again.
        if (!activity.isValidPassword(password)) {
            showError("最少连接4个点, 请重新输入");
        } else if (activity.isFirstSetup) {
            activity.pendingPassword = password;
            activity.isFirstSetup = false;
            activity.updateIndicator(password);
            activity.resetButton.setClickable(true);
            activity.tipText.setText("再次绘制解锁图案");
        } else if (password.equals(activity.pendingPassword)) {
            activity.savePassword(password);
        } else {
            showError("与上一次绘制不一致，请重新绘制");
        }
        // Clears the drawn pattern at once after every outcome, unlocking the view for the next
        // attempt.
        activity.gestureView.resetDelayed(0L);
    }

    private void showError(String text) {
        // The text is wrapped in an HTML font tag so Html.fromHtml renders it in red.
        activity.tipText.setText(Html.fromHtml("<font color='#c70c1e'>" + text + "</font>"));
        activity.tipText.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.gesture_shake));
    }

    /**
     * The view calls these two only in verify mode; setup mode reports through onPatternDrawn
     * alone.
     */
    @Override
    public void onPatternSuccess() {
    }

    @Override
    public void onPatternError() {
    }
}
