package com.prireno.function.menu.personinfo;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.prireno.common.utils.LogUtils;

/**
 * Editor action listener for the edit dialog's text field.
 * On the "done" action: hides the keyboard, copies non-empty text to the target view
 * and dismisses the dialog, then clears the edit text.
 */
class InviteEditorActionListener implements TextView.OnEditorActionListener {
    final PersonInfoAct activity;
    private final TextView targetView;

    InviteEditorActionListener(PersonInfoAct act, TextView targetView) {
        this.activity = act;
        this.targetView = targetView;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        LogUtils.debug("actionId=" + actionId);
        // 6 is the IME "done" action
        if (actionId != 6) {
            // Returning false leaves every other action to the default handling.
            return false;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService("input_method");
        // The keyboard is hidden only while the input method is active.
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
        String text = activity.dialogEditText.getText().toString().trim();
        // Empty or whitespace-only input keeps the dialog open and leaves the target view
        // unchanged.
        if (!TextUtils.isEmpty(text)) {
            targetView.setText(text);
            activity.editDialog.dismiss();
        }
        // The field is cleared either way so the next opening starts empty; returning true
        // consumes the action.
        activity.dialogEditText.setText("");
        return true;
    }
}
