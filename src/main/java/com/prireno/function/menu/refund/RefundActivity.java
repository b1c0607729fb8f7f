/*
 * Regular refund screen that sends refund type 1 with every request. Each resume posts
 * refundShowInfo to RefundDetailLoader, and the buttons open the wallet, start EarlySettlementAct
 * for a result, or submit. Submitting checks the shown amount, the balance and the password flag,
 * then opens a PasswordDialog. Its onPasswordEntered posts refundSubmit and blocks repeats until
 * RefundResetTask runs 2000 ms later. When a dialog closes, hideDialog routes by goToWallet and
 * goToSettings.
 */
package com.prireno.function.menu.refund;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quasavex.frame.KActivity;
import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.SWTitleBar;
import com.prireno.common.utils.DownloadCallback;
import com.prireno.common.utils.PasswordDialog;
import com.prireno.function.menu.mywallet.WalletMainAct;
import com.prireno.function.menu.setting.SetWithdrawDepositActivity;
import com.prireno.http.ApiRequestParams;
import com.prireno.http.HttpHelper;

import java.util.Timer;

public class RefundActivity extends KActivity implements View.OnClickListener, DownloadCallback {
    /**
     * Set in onInitData and again before early settlement opens; onResume reloads the refund info
     * only while true.
     */
    boolean fromEarly;
    TextView owedText;
    TextView paidText;
    TextView dueDateText;
    TextView titleText;
    TextView statusText;
    TextView noteText;
    TextView tipText;
    TextView detailText;
    private Button walletButton;
    private Button submitButton;
    private Button earlyButton;
    TextView hintText;
    TextView overdueText;
    TextView interestText;
    LinearLayout shortLayout;
    LinearLayout overdueLayout;
    LinearLayout interestLayout;
    LinearLayout noneLayout;
    LinearLayout billLayout;
    String refundAmount;
    String availableBalance;
    /**
     * Both flags are read in hideDialog, and resetFlags clears them at every submit click so only
     * the latest dialog decides where to go.
     */
    private boolean goToWallet;
    private boolean goToSettings;
    private int refundType;
    boolean submitting;
    private Timer resetTimer;
    String refundNote;
    String refundRecord;

    public RefundActivity() {
        refundAmount = "";
        availableBalance = "";
        refundType = 1;
        submitting = false;
    }

    /**
     * Binds every view that the loaders and onClick use; onInitData calls it after setting up the
     * title bar.
     */
    private void bindViews() {
        owedText = (TextView) findView(R.id.refund_current_text);
        paidText = (TextView) findView(R.id.refund_balance_text);
        dueDateText = (TextView) findView(R.id.refund_short_text);
        titleText = (TextView) findView(R.id.refund_short_title);
        statusText = (TextView) findView(R.id.refund_period_text);
        noteText = (TextView) findView(R.id.refund_last_text);
        tipText = (TextView) findView(R.id.refund_loan_text);
        detailText = (TextView) findView(R.id.refund_unpaid_text);
        walletButton = (Button) findView(R.id.refund_wallet_btn);
        submitButton = (Button) findView(R.id.refund_submit_btn);
        earlyButton = (Button) findView(R.id.refund_early_btn);
        shortLayout = (LinearLayout) findView(R.id.refund_short_layout);
        hintText = (TextView) findView(R.id.refund_times_text);
        overdueText = (TextView) findView(R.id.refund_overdue_text);
        interestText = (TextView) findView(R.id.refund_interest_text);
        overdueLayout = (LinearLayout) findView(R.id.refund_overdue_layout);
        interestLayout = (LinearLayout) findView(R.id.refund_interest_layout);
        noneLayout = (LinearLayout) findView(R.id.refund_none_layout);
        billLayout = (LinearLayout) findView(R.id.refund_bill_layout);
    }

    /**
     * Trims both strings and treats an empty one as 0. For example, "80" against "100.00" gives 80
     * <= 100, which is true, so the password step follows. Non-numeric text throws
     * NumberFormatException.
     */
    final boolean isBalanceEnough() {
        Double refund;
        if (refundAmount.trim().equals("")) {
            refund = Double.parseDouble("0");
        } else {
            refund = Double.parseDouble(refundAmount.trim());
        }
        Double balance;
        if (availableBalance.trim().equals("")) {
            balance = Double.parseDouble("0");
        } else {
            balance = Double.parseDouble(availableBalance.trim());
        }

        return refund <= balance;
    }

    private void resetFlags() {
        goToWallet = false;
        goToSettings = false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund;
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        fromEarly = true;
        SWTitleBar titleBar = (SWTitleBar) findView(R.id.title_bar);
        titleBar.setCenterTitle(resources.getString(R.string.refund));
        titleBar.setTrailingIcon(R.drawable.ic_refund_record);
        titleBar.setRightListener(new RefundOpenDetail(this));
        titleBar.setBackListener(new RefundFinishAction(this));
        bindViews();
    }

    @Override
    public void onPasswordEntered(String input) {
        // Block repeated submits until the reset task runs
        if (!submitting) {
            submitting = true;
            // The loading indicator uses 5000, while the lock below is released after 2000 ms.
            AppUtils.showLoading(activity, 5000);
            submitRefund(input);
            if (resetTimer == null) {
                resetTimer = new Timer();
            }
            // Timer.schedule takes milliseconds, so repeat submits are refused for 2 seconds.
            resetTimer.schedule(new RefundResetTask(this), 2000L);
        } else {
            // Shown when a submit is still locked by the flag.
            showToastText("\u8BF7\u7A0D\u540E\u00B7\u00B7\u00B7\u00B7\u00B7\u00B7");
        }
    }

    @Override
    protected void onViewReady() {
        walletButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        earlyButton.setOnClickListener(this);
    }

    public void submitRefund(String input) {
        ApiRequestParams params = new ApiRequestParams();
        params.addParam("proid", AppUtils.getApp().getProjectId());
        params.addParam("refundtype", refundType);
        params.addParam("withdrawpw", input);
        HttpHelper.post("front/superworker/SwRefundInfoAPI/refundSubmit.do", new RefundSubmitCallback(this, this), params);
    }

    @Override
    protected void hideDialog() {
        super.hideDialog();
        // Both flags are checked separately; when both are false, closing a dialog opens nothing.
        if (goToWallet) {
            openActivity(WalletMainAct.class);
        }
        if (goToSettings) {
            openActivity(SetWithdrawDepositActivity.class);
        }
    }

    public void loadRefundInfo() {
        ApiRequestParams params = new ApiRequestParams();
        params.addParam("proid", AppUtils.getApp().getProjectId());
        params.addParam("refundtype", refundType);
        HttpHelper.post("front/superworker/SwRefundInfoAPI/refundShowInfo.do", new RefundDetailLoader(this, this), params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Early settlement finished
        if (requestCode == 12 && resultCode == 12) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Read from the shown owed amount. Only the exact text "0.00" counts as no bill for both
        // the early and submit buttons.
        String amount = owedText.getText().toString().trim();
        switch (v.getId()) {
            default:
                break;

            case R.id.refund_wallet_btn:
                openActivity(WalletMainAct.class);
                break;

            case R.id.refund_early_btn:
                if (amount.equals("0.00")) {
                    showConfirmDialog("暂无还款账单", "", "");
                    return;
                }
                fromEarly = true;
                // Request code 12 is matched again in onActivityResult.
                openActivityForResult(EarlySettlementAct.class, 12);
                break;

            case R.id.refund_submit_btn:
                resetFlags();
                if (amount.equals("0.00")) {
                    showConfirmDialog("暂无还款账单", "", "");
                    return;
                }

                if (isBalanceEnough()) {
                    if (AppUtils.getApp().getUserInfo().isWithdrawPassword.intValue() == 1) {
                        PasswordDialog passworddialog = new PasswordDialog(this);
                        passworddialog.setCallback(this);
                        passworddialog.show("请输入密码", "", "");
                    } else {
                        // Closing this prompt reaches hideDialog, which then opens the
                        // withdrawal-password settings screen.
                        goToSettings = true;
                        showConfirmDialog("请先设置支付密码！", "取消", "设置");
                    }
                    return;
                }

                // With too little balance, closing the dialog opens the wallet screen through
                // hideDialog.
                goToWallet = true;
                showConfirmDialog("抱歉，余额不足，请在平台\n充值后再提交！", "返回", "充值");
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending reset task so it does not run after the screen is destroyed.
        if (resetTimer != null) {
            resetTimer.cancel();
        }
        AppUtils.hideLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (fromEarly) {
            loadRefundInfo();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
