/*
 * Guards touches on the activity's name field against a bad or already-known phone number. On
 * ACTION_UP it checks the phone field first and then the activity's flagged state, and a failing
 * check shows a confirm dialog in place of the tap; down and outside events pass through
 * untouched.
 */
package com.prireno.function.menu.project;

import android.view.MotionEvent;
import android.view.View;

import com.prireno.R;

class AltInputTouchListener implements View.OnTouchListener {
    private final ProMemAddAct activity;

    AltInputTouchListener(ProMemAddAct activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Exactly 11 characters counts as valid; any other length also empties the name
                // field.
                if (activity.phoneEdit.getText().length() != 11) {
                    activity.nameEdit.setText("");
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
