/*
 * Handles the keyboard Done action in the picker dialog. Non-empty trimmed text is written to the
 * target view and the dialog closes. Empty text leaves the dialog open, although the keyboard is
 * still hidden.
 */
package com.prireno.function.menu.diary;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.prireno.common.utils.LogUtils;

class DialogEditorActionListener implements TextView.OnEditorActionListener {
    final DiaryAct activity;
    private final TextView targetView;

    DialogEditorActionListener(DiaryAct act, TextView view) {
        activity = act;
        targetView = view;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        LogUtils.log("actionId=" + actionId);
        // Other action ids return false, so the system's default handling still applies to them.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            InputMethodManager imm = (InputMethodManager) v.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
            String content = activity.dialogEditText.getText().toString().trim();
            // A blank or whitespace-only entry is ignored, and the dialog stays open so the user
            // can type again.
            if (!TextUtils.isEmpty(content)) {
                targetView.setText(content);
                activity.pickerDialog.dismiss();
            }
            // The field is cleared in both branches, so rejected whitespace does not stay in it.
            activity.dialogEditText.setText("");
            // Returning true marks the Done action as consumed.
            handled = true;
        }
        return handled;
    }
}
