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

    TransferCallback(TransferFragment paramTransferFragment, Context context) {
        super(context);
        this.owner = paramTransferFragment;
    }

    @Override
    public void handleFailure(int paramInt, String paramString,
                              JSONObject paramJSONObject) {
        // code 3: the pay password was rejected, ask for it again
        if (paramInt == 3) {
            owner.payDialog = new PasswordDialog(owner.getActivity());
            owner.payDialog.setCallback(owner);
            owner.payDialog.show("", "", TextUtils
                    .isEmpty(paramString) ? owner.resources
                    .getString(R.string.load_data_error) : paramString);
        } else {
            String errorMessage = (TextUtils.isEmpty(paramString)) ? owner.resources
                    .getString(R.string.load_data_error) : paramString;
            owner.showDialog(errorMessage, "", "");
        }
    }

    @Override
    public void onSuccess(JSONObject paramJSONObject) {
        WalletMainAct.paymentCompleted = true;
        ((WalletMainAct) owner.activity).queryAccountInfo();
        owner.amountInput.setText("");
        owner.remarkInput.setText("");
        owner.confirmView.setText("");
        owner.nameView.setText("");
        owner.showDialog("", "", "");
    }

}
