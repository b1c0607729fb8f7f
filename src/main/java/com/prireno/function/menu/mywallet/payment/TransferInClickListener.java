/*
 * Validates the transfer-in dialog before IncomeFragment.transferIn sends the request.
 */
package com.prireno.function.menu.mywallet.payment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

class TransferInClickListener implements View.OnClickListener {
    final IncomeFragment owner;
    private final EditText amountEdit;
    private final EditText noteEdit;
    private final TextView balanceView;

    TransferInClickListener(IncomeFragment owner,EditText amountEdit,EditText noteEdit,TextView balanceView) {
        this.owner = owner;
        this.amountEdit = amountEdit;
        this.noteEdit = noteEdit;
        this.balanceView = balanceView;

    }

    @Override
    public void onClick(View view) {
        String amountStr = amountEdit.getText().toString().trim();
        String remark = noteEdit.getText().toString().trim();
        // Both the amount and the note must be non-empty after trimming.
        if (TextUtils.isEmpty(amountStr) || TextUtils.isEmpty(remark)) {
            owner.showToast("信息不能为空");
        } else {
            double amount = Double.parseDouble(amountStr);
            // The limit is the balance text shown in the dialog. For example, a balance of
            // "100.00" blocks "150" but lets "80" go through as transferIn("80", note).
            if (amount > Double.parseDouble(balanceView.getText().toString().trim())) {
                owner.showToast("可用资金不足，请充值!");
            } else {
                owner.transferIn(amountStr, remark);
            }
        }
    }
}
