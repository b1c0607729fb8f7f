/*
 * Handles the transfer-in reply. It dismisses the shared dialog on both error and success, and
 * after success reloads the income and account data so the page shows the new figures.
 */
package com.prireno.function.menu.mywallet.payment;

import android.content.Context;

import com.prireno.http.LoadingResponseHandler;

import org.json.JSONObject;

class TransferInResponseHandler extends LoadingResponseHandler {
    final IncomeFragment owner;

    TransferInResponseHandler(IncomeFragment owner,Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void showErrorMessage(int statusCode, String errorCode) {
        // dialog2 is guaranteed to exist here, because the request can only be started from that
        // dialog's OK button.
        if (owner.dialog2.isShowing()) {
            owner.dialog2.dismiss();
        }
        super.showErrorMessage(statusCode, errorCode);
    }

    @Override
    public void onSuccess(final JSONObject jsonResult) {
        if (owner.dialog2.isShowing()) {
            owner.dialog2.dismiss();
        }
        owner.loadIncomeInfo();
        owner.loadAccountInfo();
        showToast("");
    }
}
