/*
 * Transfer screen that loads the project's contacts into a list, filters them locally, looks a
 * member up by an 11-digit phone number and submits one transfer to several receivers. Contacts
 * load through MemberListCallback on resume while needsLoad is true. A phone lookup goes through
 * MemberInfoCallback to the add-member dialog and its listeners. Submitting builds receiverIds and
 * shows a confirm dialog; closeDialog then opens the password dialog, and onPasswordEntered posts
 * the transfer. The helper classes share package-private fields such as members, adapter,
 * newMember and requesting.
 */
package com.prireno.function.menu.giveout.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quasavex.frame.BaseFragment;
import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.model.entity.MemberInfo;
import com.prireno.common.utils.DownloadCallback;
import com.prireno.common.utils.PasswordDialog;
import com.prireno.function.menu.giveout.GiveoutMainAct;
import com.prireno.function.menu.giveout.adapter.ForemanAdapter;
import com.prireno.function.menu.setting.SetWithdrawDepositActivity;
import com.prireno.http.ApiRequestParams;
import com.prireno.http.HttpHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 项目转账
 */
public class TransferFragment extends BaseFragment implements View.OnClickListener,
		DownloadCallback {

	/**
	 * Called by PasswordDialog with the entered password. requesting is set before posting and
	 * cleared only by ResetFlagTask five seconds later, not by the response, so a second entry
	 * within that window just shows a wait toast.
	 */
	@Override
	public void onPasswordEntered(String password) {
		if (!requesting) {
			requesting = true;
			AppUtils.showLoading(activity, 5000);
			submitTransfer(password);
			if (resetTimer == null) {
				resetTimer = new Timer();
			}
			resetTimer.schedule(new ResetFlagTask(this), 5000L);
		} else {
			showToast("请稍后······");
		}
	}

	/**
	 * Keeps allSelected and the select-all button label in step, the same way the onClick toggle
	 * updates both.
	 */
	public void setAllSelected(boolean b) {
		allSelected = b;
		if (b) {
			selectAllButton.setText("取消");
		} else {
			selectAllButton.setText("全选");
		}
	}

	/**
	 * Set in onActivityCreated and cleared by MemberListCallback once a list arrives. onResume
	 * loads contacts only while it is true.
	 */
	public boolean needsLoad;
	private View rootView;
	ScrollView scrollView;
	private TextView balanceText;
	EditText amountInput;
	EditText phoneInput;
	private Button selectAllButton;
	private Button submitButton;
	private Button searchButton;
	private Button batchAmountButton;
	ListView memberList;
	/** 成员信息的适配器 */
	ForemanAdapter adapter;
	private boolean allSelected;
	private PasswordDialog passwordHelper;
	/**
	 * The submit click sets needPayPassword and passwordPending, closeDialog reads them to choose
	 * the next step, and resetFlags clears both.
	 */
	private boolean needPayPassword;
	/**
	 * Receivers are sent as userId:amount pairs joined by commas, e.g. "7:10,9:20.5", rebuilt on
	 * each submit click.
	 */
	private String receiverIds;
	private boolean passwordPending;
	Dialog addMemberDialog;
	InputMethodManager inputMethodManager;

	/**
	 * After super.closeDialog(), passwordPending opens a new password dialog and needPayPassword
	 * opens SetWithdrawDepositActivity. Both flags stay set until the next submit calls
	 * resetFlags, so a later dialog closing, such as a transfer error message, takes the same
	 * branch.
	 */
	@Override
	protected void closeDialog() {
		super.closeDialog();
		if (passwordPending) {
			passwordHelper = new PasswordDialog(getActivity());
			passwordHelper.setCallback(this);
			passwordHelper.show("提现密码", "", "请输入6位密码:");
		} else if (needPayPassword) {
			((GiveoutMainAct) activity)
					.openActivity(SetWithdrawDepositActivity.class);
		}
	}

	/** 选择用户是否存在的标记 */
	boolean duplicateFound;

	/** 没有选择成员的提示Toast, 如果点击了才显示 */
	private boolean anySelected = false;
	/** 联系人列表 */
	List members = new ArrayList();
	/**
	 * Member from the latest phone lookup. MemberInfoCallback replaces it on each lookup, and
	 * AddMemberClickListener adds it to members.
	 */
	MemberInfo newMember = new MemberInfo();

	/**
	 * Sets the amount on every selected entry of members, not on the filtered adapter view.
	 * anySelected is never reset here; onClick clears it first, so a call with nothing selected
	 * shows a toast instead of refreshing the adapter.
	 */
	private void applyAmount(String amount) {
		for (int i = 0; i < members.size(); i++) {
			if (((MemberInfo) members.get(i)).isSelected()) {
				((MemberInfo) members.get(i)).setAmount(amount);
				anySelected = true;
			}
		}
		if (!anySelected) {
			showToast("未选中任何信息");
		} else {
			adapter.setItems(members);
		}
	}

	private void loadContacts() {
		ApiRequestParams param = new ApiRequestParams();
		param.addParam("usertype", AppUtils.getApp().getUserType());
		param.addParam("proid", AppUtils.getApp().getUserInfo().proId);
		HttpHelper.post("front/superworker/SwPorjectOrgInfoAPI/serPhoneContacts.do",
				new MemberListCallback(this, activity), param);
	}

	/**
	 * transrecordmoney is the raw text of the main amount field, not the per-row total worked out
	 * in the submit click.
	 */
	private void submitTransfer(String withdrewPassword) {
		ApiRequestParams params = new ApiRequestParams();
		// 项目ID
		params.addParam("proid", AppUtils.getApp().getProjectId());
		// 付款用户ID
		params.addParam("payerid", AppUtils.getApp().getMemberId());
		// 收款用户ID格式 : 收款用户ID:收款金额,收款用户ID:收款金额.......例:1:10,2:20
		params.addParam("receiverid", receiverIds);
		// 提现密码
		params.addParam("withdrawpw", withdrewPassword);
		// 转账金额
		params.addParam("transrecordmoney", amountInput.getText().toString());
		HttpHelper.post("front/superworker/SwTransaccrecordAPI/membersTransac.do",
				new TransferCallback(this, activity), params);
	}
	
	/** 是否请求中标记 */
	boolean requesting = false;

	/**
	 * Called by MemberInfoCallback after newMember is filled. The input method manager and the
	 * Dialog are created once and reused. A new content view and new listeners are built on each
	 * call, so the listeners are bound to that call's amount field.
	 */
	final void showAddMemberDialog() {
		if (inputMethodManager == null)
			inputMethodManager = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (addMemberDialog == null)
			addMemberDialog = new Dialog(activity,
					R.style.custom_dialog_fullscreen);

		View contentView = View.inflate(activity, R.layout.dialog_add_member,
				null);
		TextView name = (TextView) contentView
				.findViewById(R.id.dialog_add_member_name);
		TextView mobile = (TextView) contentView
				.findViewById(R.id.dialog_add_member_mobile);
		EditText amount = (EditText) contentView
				.findViewById(R.id.dialog_add_member_amount);
		Button confirm = (Button) contentView
				.findViewById(R.id.dialog_add_member_confirm);
		Button cancel = (Button) contentView
				.findViewById(R.id.dialog_add_member_cancel);
		name.setText(newMember.getRealName());
		mobile.setText(newMember.getCellphone());
		// 显示键盘
		addMemberDialog.setOnShowListener(new SoftInputShowListener(this, amount));
		amount.addTextChangedListener(new AmountInputWatcher(this, amount));
		confirm.setOnClickListener(new AddMemberClickListener(this, amount));
		cancel.setOnClickListener(new CancelClickListener(this, amount));

		addMemberDialog.setContentView(contentView);
		addMemberDialog.show();
	}

	/**
	 * Binds views from rootView, which onCreateView has already inflated, and sets needsLoad so
	 * the following onResume loads contacts. The balance text shown here is parsed as a number
	 * later during submit.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		needsLoad = true;
		scrollView = (ScrollView) findView(rootView, R.id.sv);
		balanceText = (TextView) findView(rootView, R.id.transfer_balance);
		amountInput = (EditText) findView(rootView, R.id.transfer_amount);
		phoneInput = (EditText) findView(rootView, R.id.transfer_search);
		selectAllButton = (Button) findView(rootView, R.id.transfer_select_all);
		selectAllButton.setOnClickListener(this);
		submitButton = (Button) findView(rootView, R.id.transfer_submit);
		submitButton.setOnClickListener(this);
		searchButton = (Button) findView(rootView, R.id.transfer_search_btn);
		searchButton.setOnClickListener(this);
		batchAmountButton = (Button) findView(rootView,
				R.id.transfer_apply_amount_btn);
		batchAmountButton.setOnClickListener(this);
		memberList = (ListView) findView(rootView, R.id.transfer_list);
		phoneInput.addTextChangedListener(new MemberSearchWatcher(this));
		amountInput.addTextChangedListener(new AmountWatcher(this));
		balanceText.setText(AppUtils.getApp().getUserInfo().withdrawMoney);
	}

	/**
	 * rootView is inflated once and kept for later view creations. It is first detached from any
	 * old parent, because adding a view that still has a parent throws.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_transfer, container,
					false);
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.transfer_apply_amount_btn: // 应用金额
			anySelected = false;
			String string = amountInput.getText().toString().trim();
			if (TextUtils.isEmpty(string)) {
				showToast("请先输入转账金额!");
				return;
			}
			applyAmount(string);
			break;
		case R.id.transfer_select_all:// 全选
			if (adapter.items.size() == 0) {
				showToast(resources.getString(R.string.no_data));
				return;
			}
			// Toggles every adapter item and copies the amount typed in its row into the item's
			// amount.
			for (int c = 0; c < adapter.items.size(); c++) {
				((MemberInfo) adapter.items.get(c)).setSelected(!allSelected);
				EditText amount = (EditText) memberList.getChildAt(c)
						.findViewById(R.id.input_number);
				((MemberInfo) adapter.items.get(c)).setAmount(amount.getText()
						.toString().trim());
			}
			allSelected = !allSelected;
			if (allSelected) {
				selectAllButton.setText("取消");
			} else {
				selectAllButton.setText("全选");
			}
			adapter.setItems(adapter.items);
			break;
		// Walks adapter items. For each selected one, it reads that row's input_number text,
		// rejects empty or zero, appends userId:amount and a comma, and adds the amount to
		// totalAmount.
		case R.id.transfer_submit:
			receiverIds = "";
			Integer count = 0;
			Double totalAmount = 0d;
			StringBuffer tmpBuffer = new StringBuffer();
			for (int i = 0; i < adapter.items.size(); i++) {
				if (((MemberInfo) adapter.items.get(i)).isSelected()) {
					count++;
					EditText editText = (EditText) memberList.getChildAt(i)
							.findViewById(R.id.input_number);
					// Example: a selected row holding "0.00" parses to 0 and stops the whole
					// submit with a toast, even when other rows are valid.
					if (TextUtils.isEmpty(editText.getText().toString().trim())
							|| Double.parseDouble(editText.getText().toString()
									.trim()) == 0) {
						showToast("不能转账0元给用户!");
						return;
					} else {
						tmpBuffer
								.append(((MemberInfo) adapter.items.get(i))
										.getUserId()
										+ ":"
										+ (TextUtils.isEmpty(editText.getText()
												.toString().trim()) ? "0"
												: editText.getText().toString()
														.trim())).append(",");
						totalAmount += Double
								.parseDouble(TextUtils.isEmpty(editText
										.getText().toString().trim()) ? "0"
										: editText.getText().toString().trim());
					}
				}
			}
			// Example: users 7 and 9 with 10 and 20.5 give "7:10,9:20.5," and the substring drops
			// the last comma. With nothing selected, the buffer stays empty and the submit stops
			// below.
			receiverIds = tmpBuffer.toString().trim();
			if (TextUtils.isEmpty(receiverIds)) {
				receiverIds = "";
			} else {
				receiverIds = receiverIds.substring(0, tmpBuffer.toString()
						.length() - 1);
			}
			if (TextUtils.isEmpty(receiverIds)) {
				showToast("未选中任何信息");
				return;
			}
			resetFlags();
			if (AppUtils.getApp().getUserInfo().isWithdrawPassword == 1) {
				// Example: a balance of 25 with a total of 30.5 stops with the
				// insufficient-balance toast. A balance of 50 passes and shows the count and
				// formatted total in the confirm dialog.
				Double i = Double.parseDouble(balanceText.getText().toString()
						.trim());
				if (i <= 0) { // 账户余额必须大于0
					showToast(R.string.insufficient_account_balance);
					return;
				}
				if (totalAmount == 0) {
					showToast(R.string.not_transfer_for_yourself);
					return;
				}
				if (i < totalAmount) {
					showToast(R.string.insufficient_account_balance);
					return;
				} else {
					// passwordPending makes closeDialog open the password dialog once this confirm
					// dialog closes.
					passwordPending = true;
					showDialog(
							"您已选择：" + count + "人,\n合计转账金额:"
									+ AppUtils.formatMoney(totalAmount) + "元",
							"取消", "提交");
				}
			} else {
				needPayPassword = true;
				showDialog("请先设置支付密码！", "取消", "设置");
			}
			break;
		case R.id.transfer_search_btn:
			String phone = phoneInput.getText().toString().trim();
			if (TextUtils.isEmpty(phone)) {
				showToast("请输入手机号!");
				return;
			}
			// Only emptiness and length are checked before the server lookup. A found member opens
			// the add-member dialog through MemberInfoCallback.
			if (phone.length() != 11) {
				showToast("请输入11位手机号!");
				return;
			}
			searchMember(phone);
			break;
		default:
			break;
		}
	}

	private void resetFlags() {
		needPayPassword = false;
		passwordPending = false;
	}

	private void searchMember(String cellphone) {
		HttpHelper.post("front/superworker/SwMembersAPI/getMemberInfo.do",
				new MemberInfoCallback(this, activity), "cellphone", cellphone);
	}

	@Override
	public void onResume() {
		super.onResume();
		// needsLoad stays true until a response with a list arrives, so each resume retries the
		// load until then.
		if (needsLoad) {
			loadContacts();
		}
	}

	private Timer resetTimer;

	/**
	 * Cancelling the timer drops any pending ResetFlagTask, and the loading indicator is hidden
	 * here directly instead.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		AppUtils.hideLoading();
		if (resetTimer != null) {
			resetTimer.cancel();
			resetTimer = null;
		}
	}

}
