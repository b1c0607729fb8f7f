/*
 * Validates the transfer-out dialog before IncomeFragment.transferOut sends the request.
 */
package com.prireno.function.menu.mywallet.payment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

class TransferOutClickListener implements View.OnClickListener {
    final IncomeFragment owner;
    private final EditText amountEdit;
    private final EditText noteEdit;

    TransferOutClickListener(IncomeFragment owner,EditText amountEdit,EditText noteEdit) {
        this.owner = owner;
        this.amountEdit = amountEdit;
        this.noteEdit = noteEdit;
    }

    @Override
    public void onClick(View view) {
        String amountStr = amountEdit.getText().toString().trim();
        String remark = noteEdit.getText().toString().trim();
        // Both fields must be non-empty after trimming. Otherwise the user gets a toast and no
        // request is sent.
        if (TextUtils.isEmpty(amountStr) || TextUtils.isEmpty(remark)) {
            owner.showToast("信息不能为空!");
        } else {
            double amount = Double.parseDouble(amountStr);
            // The limit is the text currently in the page's financeAccView, which
            // IncomeResponseHandler fills. For example, "500" shown there blocks "600" and lets
            // "300" through.
            if (amount > Double.parseDouble(owner.financeAccView.getText().toString().trim().replace("", ""))) {
                owner.showToast("本息总额不足，请存入!");
            } else {
                owner.transferOut(amountStr, remark);
            }
        }
    }
}
