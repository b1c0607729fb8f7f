/*
 * Collects bank-card withdrawal details and posts them to the withdrawal endpoint. The amount can
 * be prefilled from the "withdraw_money" intent extra and is watched by UnionpayAmountWatcher. The
 * bank is picked on another screen and comes back through onActivityResult with code 73731.
 * onPasswordEntered passes the entered password to submitWithdraw, which sends the request, and
 * PaymentCallback handles the reply.
 */
package com.prireno.function.menu.mywallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quasavex.frame.KActivity;
import com.prireno.R;
import com.prireno.common.OnFinishListener;
import com.prireno.common.SWTitleBar;
import com.prireno.common.utils.DownloadCallback;
import com.prireno.common.utils.PasswordDialog;
import com.prireno.function.menu.mywallet.model.CityItem;
import com.prireno.function.menu.setting.SetWithdrawDepositActivity;
import com.prireno.http.ApiRequestParams;
import com.prireno.http.HttpHelper;

public class UnionpayAct extends KActivity
		implements OnFinishListener, DownloadCallback
{

	private Button submitButton;
	EditText accountHolderInput;
	EditText bankNameInput;
	EditText amountInput;
	EditText accountNumberInput;
	private LinearLayout bankSelectLayout;
	private TextView bankNameView;
	/**
	 * Starts as an empty CityItem so that submitWithdraw can read value before any bank is picked;
	 * it is replaced by the item returned from the bank list.
	 */
	CityItem selectedBank = new CityItem();

	PasswordDialog withdrawHelper;
	/**
	 * Sent as they are by submitWithdraw; no code in this class assigns accountName, accountNumber
	 * or withdrawMoney, so they hold whatever was stored in them before the password step.
	 */
	String accountName;
	String accountNumber;
	String withdrawMoney;

	private void addAmountWatcher(EditText editText)
	{
		UnionpayAmountWatcher watcher = new UnionpayAmountWatcher(this, editText);
		editText.addTextChangedListener(watcher);
	}

	private void submitWithdraw(String password)
	{
		ApiRequestParams requestParams = new ApiRequestParams();

		// bankCode comes from the selected bank. blbank is read from accountNumberInput at submit
		// time, separately from the stored accountNumber field.
		requestParams.addParam("bankCode", this.selectedBank.value);
		requestParams.addParam("blbank", this.accountNumberInput.getText().toString().trim());

		requestParams.addParam("accountName", this.accountName);

		requestParams.addParam("accountNumber", this.accountNumber);
		requestParams.addParam("money", this.withdrawMoney);

		requestParams.addParam("withdrawMode", "UNIONPAY");
		requestParams.addParam("terminaltype", "Android");
		requestParams.addParam("", password);

		HttpHelper.post(
				"front/superworker/SwWithdrawHistoryAPI/submitWithdrawApply.do",
				new PaymentCallback(this, this.activity), requestParams);
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.act_banck_union_pay;
	}

	@Override
	protected void onInitData(Bundle bundle)
	{
		super.onInitData(bundle);

		SWTitleBar titleBar = (SWTitleBar)findView(R.id.title_bar);
		titleBar.setCenterTitle(resources.getString(R.string.bank_union_pay));
		titleBar.setTrailingIconVisibility(View.GONE);
		accountHolderInput = ((EditText) this.findView(R.id.input_account_name));
		bankNameInput = ((EditText) this.findView(R.id.input_bank_name));
		bankSelectLayout = ((LinearLayout) this
				.findView(R.id.select_order_layout));
		bankNameView = ((TextView) this.findView(R.id.txt_order_type));
		amountInput = ((EditText) this.findView(R.id.money_number));
		accountNumberInput = ((EditText) this.findView(R.id.input_account));
		submitButton = ((Button) this.findView(R.id.btn_submit));

		// The prefilled amount is set before the watcher is attached, so the watcher does not
		// react to this initial text.
		String str = getIntent().getStringExtra("withdraw_money");
		if (!TextUtils.isEmpty(str))
		{
			this.amountInput.setText(str);
		}
		this.addAmountWatcher(this.amountInput);
	}

	@Override
	public void onPasswordEntered(String password)
	{
		submitWithdraw(password);
	}

	@Override
	protected void onViewReady()
	{
		this.submitButton.setOnClickListener(new SubmitClickListener(this));

		this.bankSelectLayout.setOnClickListener(new BankListClickListener(
				this));
	}

	@Override
	public void onFinished()
	{
		finish();
	}

	@Override
	protected void hideDialog()
	{
		super.hideDialog();
		// Every hideDialog call on this activity also opens SetWithdrawDepositActivity after the
		// superclass closes the dialog.
		this.openActivity(SetWithdrawDepositActivity.class);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Both requestCode and resultCode must be 73731, the code BankItemClickListener sets with
		// the chosen bank; any other result keeps the previous selection and label.
		if (requestCode == 73731)
		{
			if (resultCode == 73731)
			{
				this.selectedBank = (CityItem) data.getSerializableExtra("bank");
				this.bankNameView.setText(this.selectedBank.description);
			}
		}
	}
}
