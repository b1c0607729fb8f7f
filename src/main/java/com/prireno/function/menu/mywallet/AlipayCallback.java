/*
 * Handles the server reply to a withdrawal request sent from AlipayAct. Failure code 3 reopens a
 * password dialog showing the server's message. Any other failure shows a confirm dialog. Success
 * sets WalletMainAct.paymentCompleted, so the wallet screen re-queries the account when it
 * resumes, and then closes the activity.
 */
package com.prireno.function.menu.mywallet;

import android.content.Context;
import android.text.TextUtils;

import com.prireno.R;
import com.prireno.common.utils.PasswordDialog;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONObject;

class AlipayCallback extends LoadingResponseHandler
{

	final AlipayAct activity;

    AlipayCallback(AlipayAct act, Context context)
    {
        super(context);
        this.activity = act;
    }

	@Override
	public void handleFailure(int code, String message, JSONObject response)
	{
        // Code 3 builds a fresh PasswordDialog whose callback is the activity, so the re-entered
        // password goes back through the same submit path; an empty message falls back to the
        // withdraw_verify_exception string in both branches.
        if (code == 3)
		{
            this.activity.passwordDialog = new PasswordDialog(this.activity);
            this.activity.passwordDialog.setCallback(this.activity);
            this.activity.passwordDialog.show("", "",
					TextUtils.isEmpty(message) ? this.activity.resources.getString(R.string.withdraw_verify_exception) : message);
        }
        else
        {
            this.activity.showConfirmDialog(TextUtils.isEmpty(message) ? this.activity.resources.getString(R.string.withdraw_verify_exception) : message, "", "");
        }
	}

	@Override
	public void onSuccess(JSONObject response) 
	{
		showToast("");
        WalletMainAct.paymentCompleted = true;
		this.activity.finish();
	}

}
