/*
 * Drives the wallet income page. onCreateView inflates a single root view and marks the data as
 * stale; onActivityCreated binds the widgets; onResume requests income data while needsRefresh is
 * set, and IncomeResponseHandler fills the text views and clears the flag. The transfer-in and
 * transfer-out buttons open dialogs that share the dialog2 field. Their click listeners call
 * transferIn or transferOut, and the response handlers dismiss dialog2 and reload the data. Users
 * without a withdraw password get the base dialog instead, and closing it sends them to
 * SetWithdrawDepositActivity.
 */
package com.prireno.function.menu.mywallet.payment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.quasavex.frame.BaseFragment;
import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.function.menu.setting.SetWithdrawDepositActivity;
import com.prireno.http.ApiRequestParams;
import com.prireno.http.HttpHelper;

/**
 * 我的钱包-收益页
 *
 */
public class IncomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * 转入按钮
     */
    private Button transferInButton;
    /**
     * 转出按钮
     */
    private Button transferOutButton;
    /**
     * 同意收益协议
     */
    private CheckBox agreeCheckBox;
    /**
     * These views are public because IncomeResponseHandler and TransferOutClickListener in this
     * package read and write them directly.
     */
    public TextView yesIncomeView;
    public TextView incomeRateView;
    public TextView incomeTotalView;
    public TextView financeAccView;
    public TextView agreementView;
    private View rootView;

    /**
     * Set to true on every view creation and cleared by IncomeResponseHandler only after at least
     * one income entry arrives. While it stays true, every resume asks the server again.
     */
    boolean needsRefresh;

    /**
     * One dialog is created lazily and reused for both transfers. Its content view and show
     * listener are replaced on each open, and the transfer response handlers dismiss it.
     */
    Dialog dialog2;
    /**
     * Obtained lazily in the show-dialog methods before the dialog opens, because the dialog show
     * listeners dereference it without a null check.
     */
    InputMethodManager inputMethodManager;

    /**
     * 查询账户信息
     */
    public void loadAccountInfo() {
        // Sends no parameters. The reply goes to MemberListResponseHandler, which does not update
        // this fragment's views.
        HttpHelper.post("front/superworker/SwMembersAPI/searchAccInfo.do", new MemberListResponseHandler(
                this, activity), null);
    }

    /**
     * 查询收入信息
     */
    public void loadIncomeInfo() {
        ApiRequestParams params = new ApiRequestParams();
        // The user id comes from the app-wide user info at call time.
        params.addParam("userid", AppUtils.getApp().getUserInfo().userId);
        HttpHelper.post("front/superworker/SwIncomerecordsAPI/showMemIncomerInfo.do",
                new IncomeResponseHandler(this, activity), params);
    }

    /**
     * 查询协议信息
     */
    public void openIncomeAgreement() {
        HttpHelper.post("front/superworker/SwIncomerecordsAPI/toViewIncomerAgreement.do",
                new AgreementResponseHandler(this, activity), null);
    }

    /**
     * This depends on onCreateView having already set rootView, which the fragment lifecycle
     * guarantees.
     */
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        yesIncomeView = (TextView) rootView.findViewById(R.id.yestodayIncome);
        incomeRateView = (TextView) rootView.findViewById(R.id.incomeRate);
        incomeTotalView = (TextView) rootView.findViewById(R.id.incomeTotal);
        financeAccView = (TextView) rootView.findViewById(R.id.financeAccMoney);
        agreementView = (TextView) rootView.findViewById(R.id.incomeCaption);
        // setFlags replaces every paint flag, anti-aliasing included, so the next line turns
        // anti-aliasing back on.
        agreementView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        agreementView.getPaint().setAntiAlias(true);
        agreeCheckBox = (CheckBox) rootView.findViewById(R.id.agreeBox);
        // Checked by default, so a transfer only needs the withdraw password to be set unless the
        // user unticks the box.
        agreeCheckBox.setChecked(true);
        transferInButton = (Button) rootView.findViewById(R.id.rechargeBtn);
        transferOutButton = (Button) rootView.findViewById(R.id.cashOutBtn);

        agreementView.setOnClickListener(this);//查看协议
        agreeCheckBox.setOnClickListener(this);
        transferInButton.setOnClickListener(this);
        transferOutButton.setOnClickListener(this);
    }

    /**
     * 响应事件监听
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.incomeCaption:
                openIncomeAgreement();
                break;
            case R.id.rechargeBtn:
                // A withdraw password must be set (value 1) before either transfer dialog opens.
                // Any other value shows the base dialog, whose closeDialog below leads to the
                // withdraw-password settings.
                if (AppUtils.getApp().getUserInfo().isWithdrawPassword == 1) {
                    if (agreeCheckBox.isChecked()) {
                        showTransferInDialog();
                    } else
                        showToast(activity.getResources().getString(R.string.describe_income));
                } else {
                    showDialog("", "", "");
                }
                break;
            case R.id.cashOutBtn:
                if (AppUtils.getApp().getUserInfo().isWithdrawPassword == 1) {
                    if (agreeCheckBox.isChecked()) {
                        showTransferOutDialog();
                    } else
                        showToast(resources.getString(R.string.describe_income));
                } else showDialog("", "", "");
                break;
        }
    }

    private void showTransferInDialog() {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (dialog2 == null) {
            dialog2 = new Dialog(activity, R.style.dialog);
        }
        // A fresh layout and fresh listeners are built on every open, so values typed earlier are
        // not kept between openings.
        View dialogView = View.inflate(activity, R.layout.dialog_transfer_in, null);
        //账户余额
        TextView newBalanceView = (TextView) dialogView.findViewById(R.id.newBalance);
        // The shown balance is the user's withdrawMoney. TransferInClickListener later parses this
        // text as the upper limit for the amount.
        newBalanceView.setText(AppUtils.getApp().getUserInfo().withdrawMoney);
        //转入金额
        EditText amountEdit = (EditText) dialogView.findViewById(R.id.amount);
        final EditText noteEdit = (EditText) dialogView.findViewById(R.id.note);
        Button okBtn = (Button) dialogView.findViewById(R.id.ok);
        final EditText _amount = amountEdit;
        final TextView _balanceView = newBalanceView;

        // The listener needs inputMethodManager, which is guaranteed to be set by the first lines
        // of this method.
        dialog2.setOnShowListener(new TransferInDialogShowListener(this,amountEdit));


        amountEdit.addTextChangedListener(new TransferInTextWatcher(this,amountEdit));

        okBtn.setOnClickListener(new TransferInClickListener(this,_amount,noteEdit,_balanceView));
        dialog2.setContentView(dialogView);
        dialog2.show();
    }

    private void showTransferOutDialog() {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (dialog2 == null) {
            dialog2 = new Dialog(activity, R.style.dialog);
        }
        // Mirrors the transfer-in dialog, but has no balance field. The limit is read from
        // financeAccView when OK is pressed.
        View dialogView = View.inflate(activity, R.layout.dialog_transfer_out, null);
        //转出金额
        EditText amountEdit = (EditText) dialogView.findViewById(R.id.outAmount);
        //备注
        EditText noteEdit = (EditText) dialogView.findViewById(R.id.outNote);
        final Button okBtn = (Button) dialogView.findViewById(R.id.outOk);
        final EditText _amount = amountEdit;
        final EditText _note = noteEdit;
        dialog2.setOnShowListener(new TransferOutDialogShowListener(this,amountEdit));

        amountEdit.addTextChangedListener(new TransferOutTextWatcher(this,amountEdit));

        okBtn.setOnClickListener(new TransferOutClickListener(this,_amount,_note));
        dialog2.setContentView(dialogView);
        dialog2.show();
    }

    /**
     * The amount is sent exactly as typed, after the dialog's watcher has limited it to at most
     * two decimals.
     */
    public void transferIn(String amount, String remark) {
        ApiRequestParams params = new ApiRequestParams();
        params.addParam("userid", AppUtils.getApp().getUserInfo().userId);
        params.addParam("transrecordmoney", amount);
        params.addParam("", remark);
        HttpHelper.post("front/superworker/SwTransaccrecordAPI/transInMemFin.do",
                new TransferInResponseHandler(this, activity), params);
    }

    /**
     * Every call to closeDialog on this fragment also opens SetWithdrawDepositActivity once the
     * base dialog has closed.
     */
    @Override
    protected void closeDialog() {
        super.closeDialog();
        navigateTo(SetWithdrawDepositActivity.class);
    }

    /**
     * Same request shape as transferIn, but posted to the transfer-out endpoint and handled by
     * TransferOutResponseHandler.
     */
    public void transferOut(String amount, String remark) {
        ApiRequestParams params = new ApiRequestParams();
        params.addParam("userid", AppUtils.getApp().getUserInfo().userId);
        params.addParam("transrecordmoney", amount);
        params.addParam("", remark);
        HttpHelper.post("front/superworker/SwTransaccrecordAPI/transOutMemFin.do",
                new TransferOutResponseHandler(this, activity), params);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Resetting the flag here makes a recreated view load fresh data on its next resume.
        needsRefresh = true;
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.income_fragment, container, false);
        }
        // The root view is kept across view recreation, so it may still be attached to the old
        // container. Returning a view that has a parent would make Android throw when the view is
        // added again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the income data is reloaded here. The account info is refreshed only after a
        // successful transfer.
        if (needsRefresh) {
            loadIncomeInfo();
        }
    }
}
