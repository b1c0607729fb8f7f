/*
 * Screen for transferring wallet balance to another member. The user picks a contact, enters an
 * amount and a remark and taps submit. onClick checks the pay password flag, the balance and the
 * inputs, then opens a PasswordDialog with this fragment as its callback. The entered password
 * arrives in onPasswordEntered, which posts the transfer with TransferCallback. That callback
 * writes back to the public views on success or reopens the dialog on a rejected password.
 */
package com.prireno.function.menu.mywallet.payment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quasavex.frame.BaseFragment;
import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.model.entity.WorkerInfo;
import com.prireno.common.utils.DownloadCallback;
import com.prireno.common.utils.LogUtils;
import com.prireno.common.utils.PasswordDialog;
import com.prireno.function.menu.mywallet.TransferContactListAct;
import com.prireno.function.menu.mywallet.WalletMainAct;
import com.prireno.function.menu.setting.SetWithdrawDepositActivity;
import com.prireno.http.ApiRequestParams;
import com.prireno.http.HttpHelper;

public class TransferFragment extends BaseFragment implements
        View.OnClickListener, DownloadCallback {

    public TextView balanceView;

    public EditText amountInput;

    public EditText remarkInput;

    public TextView nameView;

    public TextView confirmView;

    private Button submitButton;

    private LinearLayout contactLayout;

    private View rootView;

    /**
     * Receiver of the transfer, whose id submitTransfer sends as receiverid. Until something
     * replaces it, this is a fresh WorkerInfo.
     */
    WorkerInfo contact = new WorkerInfo();

    /**
     * Held here so TransferCallback can replace it with a new dialog when the server rejects the
     * password.
     */
    PasswordDialog payDialog;

    boolean flagPending = false;

    /**
     * Looks up a member by phone number; the reply goes to a MemberInfoCallback bound to this
     * fragment.
     */
    final void queryMemberInfo(String cellphone) {
        HttpHelper.post("front/superworker/SwMembersAPI/getMemberInfo.do",
                new MemberInfoCallback(this, activity), "cellphone", cellphone);
    }

    /**
     * Sends receiver, payer, amount and the entered password. The amount is read from the field at
     * the moment the password comes back, not when submit was tapped.
     */
    private void submitTransfer(String payPassword) {
        ApiRequestParams params = new ApiRequestParams();
        params.addParam("receiverid", contact.id);
        params.addParam("payerid", AppUtils.getApp().getMemberId());
        params.addParam("transrecordmoney", amountInput.getText()
                .toString().trim());
        params.addParam("", payPassword);

        HttpHelper.post(
                "front/superworker/SwTransaccrecordAPI/memberTransaccrecord.do",
                new TransferCallback(this, activity), params);
    }

    @Override
    protected void dismissDialog() {
        super.dismissDialog();
    }

    /**
     * After the base class closes the dialog, the user is sent to SetWithdrawDepositActivity. The
     * cast needs WalletMainAct as the host.
     */
    @Override
    protected void closeDialog() {
        super.closeDialog();
        ((WalletMainAct) activity)
                .openActivity(SetWithdrawDepositActivity.class);
    }

    /**
     * Called by the PasswordDialog set up in onClick or in TransferCallback, so each entered
     * password leads to one transfer request.
     */
    @Override
    public void onPasswordEntered(String password) {
        submitTransfer(password);
    }

    /**
     * The views are looked up here, which needs the rootView built in onCreateView. The balance
     * shown comes from the cached user info, and submit later parses this text as the balance.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.balanceView = ((TextView) this.findView(this.rootView,
                R.id.wallet_balance_text));
        this.amountInput = ((EditText) this.findView(this.rootView,
                R.id.wallet_transfer_amount_input));
        this.remarkInput = ((EditText) this.findView(this.rootView,
                R.id.wallet_transfer_remark_input));
        this.confirmView = ((TextView) this.findView(this.rootView,
                R.id.wallet_transfer_contact_input));
        this.nameView = ((TextView) this.findView(this.rootView,
                R.id.wallet_transfer_contact_label));
        this.confirmView.setOnClickListener(this);
        this.nameView.setOnClickListener(this);
        this.contactLayout = ((LinearLayout) this.findView(this.rootView,
                R.id.wallet_transfer_contact_button));
        this.contactLayout.setOnClickListener(this);
        this.submitButton = ((Button) this.findView(this.rootView,
                R.id.wallet_transfer_button));
        this.submitButton.setOnClickListener(this);

        this.balanceView.setText(AppUtils.getApp().getUserInfo().withdrawMoney);

        this.amountInput.addTextChangedListener(new TransferAmountWatcher(this));
        this.remarkInput.addTextChangedListener(new TransferRemarkWatcher(this));

    }

    @Override
    public void onClick(View v) {
        // Any exception while building the log line is printed, and the click is still handled.
        try {
            LogUtils.debug((new StringBuilder("mactivity=")).append(activity.getClass().getName())
                    .toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (v.getId()) {
            default:
                break;
            // startActivityForResult is called on the host activity, so the picked contact is
            // delivered to WalletMainAct, not to this fragment, with request code 4097.
            case R.id.wallet_transfer_contact_button:
                Intent intent = new Intent(activity,
                        TransferContactListAct.class);
                ((WalletMainAct) activity).startActivityForResult(intent,
                        4097);
                break;

            // Tapping either contact view only reports an empty value; when text is present,
            // nothing else happens here.
            case R.id.wallet_transfer_contact_label:
                String telString = this.nameView.getText().toString().trim();
                if (TextUtils.isEmpty(telString)) {
                    showToast(R.string.contact_phone_empty);
                    return;
                }
                break;
            case R.id.wallet_transfer_contact_input:
                String confirmString = this.confirmView.getText().toString().trim();
                if (TextUtils.isEmpty(confirmString)) {
                    showToast(R.string.contact_phone_empty);
                    return;
                }
                break;
            case R.id.wallet_transfer_button:
                // a pay password has to be set before transferring
                if (AppUtils.getApp().getUserInfo().isWithdrawPassword.intValue() != 1) {
                    showDialog("", "", "");
                    return;
                }
                // The checks run in a fixed order and stop at the first failure: balance, remark,
                // amount present, amount nonzero, amount within balance. Both the balance text and
                // the amount must parse as numbers for parseDouble.
                if (Double.parseDouble(balanceView.getText().toString().trim()) == 0) {
                    showToast(R.string.balance_is_none);
                    return;
                }

                String remark = this.remarkInput.getText().toString()
                        .trim();
                if (TextUtils.isEmpty(remark)) {
                    showToast(R.string.empty_wallet_remark);
                    return;
                }

                String amountString = this.amountInput.getText().toString()
                        .trim();
                if (TextUtils.isEmpty(amountString)) {
                    showToast(R.string.enter_transfer_amount);
                    return;
                }

                // Example: "0.00" parses to 0 and is rejected here; "5" against a balance of "3.5"
                // fails the next check.
                if (Double.parseDouble(amountString) == 0) {
                    showToast(R.string.transfer_amount_is_none);

                    return;
                }
                if (Double.parseDouble(amountString) > Double
                        .parseDouble(balanceView.getText().toString().trim())) {
                    showToast("");

                    return;
                }

                // A new dialog is created on each submit and stored in payDialog; the password it
                // returns comes back through onPasswordEntered.
                payDialog = new PasswordDialog(getActivity());
                payDialog.setCallback(this);
                payDialog.show("", "", "");


                break;
        } // end switch
    }

    /**
     * The inflated view is kept across calls, so the fields keep their text when the view is
     * recreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        if (this.rootView == null)
            this.rootView = inflater.inflate(
                    R.layout.view_transfer, container, false);
        // the cached view may still be attached to a previous container
        ViewParent parent = this.rootView.getParent();
        if (parent != null)
            ((ViewGroup) parent).removeView(this.rootView);
        return this.rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
