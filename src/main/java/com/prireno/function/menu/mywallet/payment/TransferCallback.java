/*
 * Handles the server reply to a transfer submitted by TransferFragment. A failure with code 3
 * opens a fresh PasswordDialog whose callback is the fragment, so a re-entered password goes
 * through onPasswordEntered and submits the transfer again. Other failures show the message in a
 * dialog. Success marks the wallet payment as completed, asks the wallet activity to reload
 * account info and clears the form fields.
 */
package com.prireno.function.menu.mywallet.payment;

import android.content.Context;
import android.text.TextUtils;

import com.prireno.R;
import com.prireno.common.utils.PasswordDialog;
import com.prireno.function.menu.mywallet.WalletMainAct;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONObject;

class TransferCallback extends LoadingResponseHandler {

    final TransferFragment owner;

    TransferCallback(TransferFragment owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void handleFailure(int code, String message,
                              JSONObject json) {
        // code 3: the pay password was rejected, ask for it again
        if (code == 3) {
            owner.payDialog = new PasswordDialog(owner.getActivity());
            owner.payDialog.setCallback(owner);
            owner.payDialog.show("", "", TextUtils
                    .isEmpty(message) ? owner.resources
                    .getString(R.string.load_data_error) : message);
        } else {
            String errorMessage = (TextUtils.isEmpty(message)) ? owner.resources
                    .getString(R.string.load_data_error) : message;
            owner.showDialog(errorMessage, "", "");
        }
    }

    @Override
    public void onSuccess(JSONObject json) {
        WalletMainAct.paymentCompleted = true;
        ((WalletMainAct) owner.activity).queryAccountInfo();
        owner.amountInput.setText("");
        owner.remarkInput.setText("");
        owner.confirmView.setText("");
        owner.nameView.setText("");
        owner.showDialog("", "", "");
    }

}
