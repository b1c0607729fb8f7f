/*
 * Brings up the soft keyboard for the amount field when the transfer-in dialog appears. It relies
 * on owner.inputMethodManager having been set before the dialog was shown.
 */
package com.prireno.function.menu.mywallet.payment;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class TransferInDialogShowListener implements DialogInterface.OnShowListener {
    final IncomeFragment owner;
    private final EditText editText;

    TransferInDialogShowListener(IncomeFragment owner,EditText editText) {
        this.owner = owner;
        this.editText = editText;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // The keyboard is toggled first and then requested for the given field, so the keyboard is
        // aimed at the amount input.
        owner.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        owner.inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
