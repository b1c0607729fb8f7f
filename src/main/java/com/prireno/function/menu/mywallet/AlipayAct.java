/*
 * Screen for a withdrawal request in the ALIPAY withdraw mode, with name, account and amount
 * fields; the amount is prefilled from the "withdraw_money" extra when one is given.
 * AlipayAmountWatcher watches the amount field and AlipaySubmitListener handles the button. When a
 * password comes back through onPasswordEntered, submitWithdraw posts it with the stored fields,
 * and AlipayCallback handles the reply.
 */
package com.prireno.function.menu.mywallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.quasavex.frame.KActivity;
import com.prireno.R;
import com.prireno.common.OnFinishListener;
import com.prireno.common.SWTitleBar;
import com.prireno.common.utils.DownloadCallback;
import com.prireno.common.utils.PasswordDialog;
import com.prireno.function.menu.setting.SetWithdrawDepositActivity;
import com.prireno.http.ApiRequestParams;
import com.prireno.http.HttpHelper;

public class AlipayAct extends KActivity implements OnFinishListener,DownloadCallback {
	EditText nameEdit,accountEdit;
	EditText moneyEdit;
	Button withdrawButton;
	/**
	 * submitWithdraw reads these as the money, accountName and accountNumber parameters. This
	 * class never assigns them, so they must be set before onPasswordEntered runs.
	 */
	String accountName,accountNumber,money;
	PasswordDialog passwordDialog;

	@Override
	protected int getLayoutId() {
		return R.layout.act_alipay;
	}

	@Override
	protected void onInitData(Bundle paramBundle) {
		super.onInitData(paramBundle);

		SWTitleBar localSWTitleBar = (SWTitleBar) findView(R.id.titlebar);
		localSWTitleBar.setCenterTitle(this.resources
				.getString(R.string.my_withdraw_alipay));
		localSWTitleBar.setTrailingIconVisibility(View.GONE);

		nameEdit = (EditText)findView(R.id.txtPayName);
		accountEdit = (EditText)findView(R.id.txtPayAccount);
		moneyEdit = (EditText)findView(R.id.txtPayMoney);		
		withdrawButton = (Button)findView(R.id.btnPay);
		
		// A missing or empty extra leaves the amount field as the layout defines it.
		String withdrawMoney = getIntent().getStringExtra("withdraw_money");
		if(!TextUtils.isEmpty(withdrawMoney)){
			moneyEdit.setText(withdrawMoney);
		}
		
		moneyEdit.addTextChangedListener(new AlipayAmountWatcher(this));
	}

	@Override
	public void onFinished() {
		finish();
	}
	
	@Override
	public void onPasswordEntered(String paramString) {
		this.submitWithdraw(paramString);
	}
	
	@Override
	protected void hideDialog() {
		super.hideDialog();
		openActivity(SetWithdrawDepositActivity.class);
	}

	@Override
	protected void onViewReady() {
		withdrawButton
				.setOnClickListener(new AlipaySubmitListener(this));
	}
	
	private void submitWithdraw(String paramString) {
		ApiRequestParams params = new ApiRequestParams();
		params.addParam("money", this.money);
		params.addParam("accountName", this.accountName);
		params.addParam("withdrawMode", "ALIPAY");
		params.addParam("accountNumber", this.accountNumber);
		params.addParam("terminaltype", "Android");
		params.addParam("withdrawpw", paramString);
		
		// The callback gets both this activity and the base class's activity reference.
		HttpHelper.post("front/superworker/SwWithdrawHistoryAPI/submitWithdrawApply.do",new AlipayCallback(AlipayAct.this,activity),params);
	}
}
