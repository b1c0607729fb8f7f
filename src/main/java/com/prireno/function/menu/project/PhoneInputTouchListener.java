/*
 * Gates touches on the inviter-name field: on ACTION_UP a phone field not exactly 11 characters
 * long, or a flagged state set after a successful lookup in UserInfoCallback, shows a confirm
 * dialog and consumes the event.
 */
package com.prireno.function.menu.project;

import android.view.MotionEvent;
import android.view.View;

import com.prireno.R;

class PhoneInputTouchListener implements View.OnTouchListener {
    private final ProMemAddAct activity;

    PhoneInputTouchListener(ProMemAddAct activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                break;
            }
            case MotionEvent.ACTION_UP: {
                // A wrong-length phone also empties the inviter-name field, while the flagged case
                // leaves its text as is.
                if (activity.phoneEdit.getText().length() != 11) {
                    activity.inviterNameEdit.setText("");
                    activity.showConfirmDialog(activity.resources.getString(R.string.tips_mobile_phone), "", "");
                    return true;
                } else if (activity.flagged) {
                    activity.showConfirmDialog("此用户信息已存在,不能编辑", "", "");
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_OUTSIDE: {
                break;
            }
        }
        // A warned touch is consumed; otherwise the view's normal touch handling runs.
        return false;
    }
}
