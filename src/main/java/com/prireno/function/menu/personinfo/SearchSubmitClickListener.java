package com.prireno.function.menu.personinfo;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * Confirm button click listener in the edit dialog.
 * Clears the edit text, copies its non-empty content to the target view and dismisses the dialog.
 */
class SearchSubmitClickListener implements View.OnClickListener {
    final PersonInfoAct activity;
    private final TextView targetView;

    SearchSubmitClickListener(PersonInfoAct act, TextView targetView) {
        this.activity = act;
        this.targetView = targetView;
    }

    @Override
    public void onClick(View view) {
        // The text is read before the field is cleared; clearing first would always yield an empty
        // string.
        String text = activity.dialogEditText.getText().toString().trim();
        activity.dialogEditText.setText("");
        if (!TextUtils.isEmpty(text)) {
            targetView.setText(text);
        }
        // Unlike the done action, confirm closes the dialog even when the input was empty.
        activity.editDialog.dismiss();
    }
}
