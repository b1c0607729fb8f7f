/*
 * Screen for withdrawing balance by picking a method and an amount. The three method rows act as a
 * radio group: their check boxes can't be clicked directly, and onClick clears all three before
 * checking the one tapped. Submit checks the balance and amount, then opens UnionpayAct or
 * AlipayAct with the amount as the withdraw_money extra. selectedId holds the last handled view,
 * so a repeated tap on it does nothing until onResume resets it.
 */
package com.prireno.function.menu.mywallet.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quasavex.frame.BaseFragment;
import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.utils.LogUtils;
import com.prireno.function.menu.mywallet.AlipayAct;
import com.prireno.function.menu.mywallet.UnionpayAct;
import com.prireno.function.menu.mywallet.WalletMainAct;

public class WithdrawFragment extends BaseFragment implements
		View.OnClickListener {

	public TextView balanceView;

	public EditText amountInput;

	private LinearLayout unionpayLayout;

	private LinearLayout alipayLayout;

	private LinearLayout devLayout;

	private CheckBox unionpayCheck;

	private CheckBox alipayCheck;

	private CheckBox devCheck;

	private CheckBox[] checkBoxes;

	private Button submitButton;

	private View rootView;

	/**
	 * Preset amount from the fragment arguments; it stays 0 when the key is absent.
	 */
	private Double withdrawMoney = 0d;

	/**
	 * Id of the last view whose click was handled; 0 means none.
	 */
	private int selectedId = 0;

	/**
	 * Needs checkBoxes, which is only built in onActivityCreated.
	 */
	private void clearChecks() {
		for (int i = 0; i < checkBoxes.length; i++) {
			checkBoxes[i].setChecked(false);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		balanceView = ((TextView) findView(rootView,
				R.id.wallet_balance_text));
		amountInput = ((EditText) findView(rootView,
				R.id.wallet_withdraw_amount_input));
		unionpayCheck = ((CheckBox) findView(rootView,
				R.id.wallet_withdraw_unionpay_check));
		// Not clickable, so taps on the row layouts are the only way to change the choice.
		unionpayCheck.setClickable(false);
		alipayCheck = ((CheckBox) findView(rootView,
				R.id.wallet_withdraw_alipay_check));
		alipayCheck.setClickable(false);
		devCheck = ((CheckBox) findView(rootView,
				R.id.wallet_withdraw_dev_check));
		devCheck.setClickable(false);
		unionpayLayout = (LinearLayout) findView(rootView,
				R.id.wallet_withdraw_unionpay_button);
		alipayLayout = (LinearLayout) findView(rootView,
				R.id.wallet_withdraw_alipay_button);
		devLayout = (LinearLayout) findView(rootView,
				R.id.wallet_withdraw_dev_button);
		submitButton = ((Button) findView(rootView,
				R.id.wallet_withdraw_button));

		checkBoxes = new CheckBox[] { unionpayCheck, alipayCheck, devCheck };
		unionpayLayout.setOnClickListener(this);
		alipayLayout.setOnClickListener(this);
		devLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		
		this.balanceView.setText(AppUtils.getApp().getUserInfo().withdrawMoney);
		// getArguments() must not be null here, so the fragment has to be created with a Bundle.
		Bundle extra = getArguments();
		if (extra.containsKey("withdraw_money")) {
			withdrawMoney = Double.valueOf(extra.getDouble("withdraw_money", 0));
			LogUtils.log((new StringBuilder("withdrawMoney="))
							.append(withdrawMoney).toString());
			LogUtils.log((new StringBuilder("withdrawMoney="))
							.append(withdrawMoney).toString());
			// Only a positive preset fills the field. The watcher is attached after this, so it
			// does not check the preset text.
			if(withdrawMoney>0){
				amountInput.setText(withdrawMoney.toString());
			}
		}

		this.amountInput.addTextChangedListener(new WithdrawAmountWatcher(this));
	}

	@Override
	public void onClick(View v) {
		try {
			LogUtils.debug((new StringBuilder("mactivity=")).append(activity.getClass().getName())
					.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		int viewId = v.getId();
		switch (viewId) {
		// The three method cases share one body, and tapping a new method clears all boxes. Other
		// views, such as submit, match no case and skip this switch.
		case R.id.wallet_withdraw_unionpay_button:
		case R.id.wallet_withdraw_alipay_button:
		case R.id.wallet_withdraw_dev_button:
			if (selectedId != viewId)
				clearChecks();
		}
		// repeated clicks on the same view are ignored until onResume
		if (selectedId != viewId) {
			switch (viewId) {
			case R.id.wallet_withdraw_unionpay_button:
				unionpayCheck.setChecked(true);
				break;
			case R.id.wallet_withdraw_alipay_button:
				alipayCheck.setChecked(true);
				break;
			case R.id.wallet_withdraw_dev_button:
				devCheck.setChecked(true);
				break;
			case R.id.wallet_withdraw_button:
				// Example: with a balance of "500", the amount "99.5" stops at the 100 minimum and
				// "600" stops at the balance check; "150" passes. Each early return leaves
				// selectedId unchanged, so the user can fix the amount and tap again.
				if (Double.parseDouble(balanceView.getText().toString().trim()) == 0) {
					showToast(R.string.balance_is_none);
					return;
				}
				String amount = amountInput.getText().toString().trim();
				if (amount.equals("")) {
					showToast("提现金额不能为空!");
					return;
				}
				if (Double.parseDouble(amount) == 0) {
					showToast(R.string.transfer_amount_is_none);
					return;
				}
				if (Double.parseDouble(amount) < 100) {
					showToast(R.string.withdraw_amount_out_bounds);
					return;
				}
				if (Double.parseDouble(amount) > Double.parseDouble(balanceView
								.getText().toString().trim())) {
					showToast("");
					return;
				}
				// When no box is checked, nothing opens, yet selectedId still becomes the submit
				// id. Further submit taps are then ignored until another view is tapped or
				// onResume runs.
				if (unionpayCheck.isChecked()) {
					((WalletMainAct) activity).openActivityWithStringExtra(
							UnionpayAct.class, amountInput.getText().toString()
									.trim(), "withdraw_money");
				} else if (alipayCheck.isChecked()) {
					((WalletMainAct) activity).openActivityWithStringExtra(
							AlipayAct.class, amountInput.getText().toString().trim(), "withdraw_money");
				} else if (devCheck.isChecked()) {
					showToast("开发中,敬请期待。");
					// Returning here skips the selectedId update, so submit stays tappable.
					return;
				}

				break;
			} // end switch
			selectedId = viewId;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		if (this.rootView == null)
			this.rootView = inflater.inflate(
					R.layout.view_withdraw_deposit, container, false);
		// the cached view may still be attached to a previous container
		ViewParent parent = this.rootView.getParent();
		if (parent != null)
			((ViewGroup) parent).removeView(this.rootView);
		return this.rootView;
	}

	/**
	 * Clears the repeat guard, so after returning to this screen, for example when UnionpayAct or
	 * AlipayAct closes, the same tap is handled again.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (this.selectedId != 0)
			this.selectedId = 0;
	}
}
