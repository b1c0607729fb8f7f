/*
 * Early-settlement screen that sends refund type 2 with every request. Each resume posts
 * refundShowInfo, whose reply goes to EarlySettlementDetailLoader. Submitting checks the shown
 * amount, the balance and the password flag, then opens a PasswordDialog. Its onPasswordEntered
 * posts refundSubmit to EarlySettlementSubmitCallback and blocks repeats until
 * EarlySettlementResetTask runs 5000 ms later. After a dialog closes, hideDialog opens the wallet
 * or the password settings depending on goToWallet.
 */
package com.prireno.function.menu.refund;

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

public class EarlySettlementAct extends KActivity implements View.OnClickListener, DownloadCallback {
    /**
     * Set in onInitData; onResume reloads the refund info only while this is true.
     */
    public boolean loadOnResume;
    TextView owedText;
    TextView paidText;
    TextView titleText;
    TextView statusText;
    TextView noteText;
    TextView tipText;
    private Button submitButton;
    TextView detailText;
    TextView infoText;
    TextView hintText;
    LinearLayout overdueLayout;
    LinearLayout interestLayout;
    LinearLayout noneLayout;
    LinearLayout billLayout;
    /**
     * Compared with availableBalance by isBalanceEnough, where an empty value counts as zero. Both
     * are package-private and filled outside this class.
     */
    String refundAmount;
    String availableBalance;
    /**
     * Set in onClick before each submit dialog (true only for insufficient balance) and read by
     * hideDialog to choose the next screen.
     */
    private boolean goToWallet;
    /**
     * Created on the first submit, reused for later ones, and cancelled in onDestroy.
     */
    private Timer resetTimer;
    /**
     * Sent as refundtype with both the info request and the submit request.
     */
    private int refundType;
    /**
     * Guards onPasswordEntered against double submits; this class only sets it.
     */
    boolean submitting;
    String pendingAmount;
    String pendingTotal;

    public EarlySettlementAct() {
        refundAmount = "";
        availableBalance = "";
        refundType = 2;
        submitting = false;
    }

    private void loadRefundInfo() {
        ApiRequestParams apirequestparams = new ApiRequestParams();
        apirequestparams.addParam("proid", AppUtils.getApp().getProjectId());
        apirequestparams.addParam("userid", AppUtils.getApp().getMemberId());
        apirequestparams.addParam("refundtype", refundType);
        HttpHelper.post("front/superworker/SwRefundInfoAPI/refundShowInfo.do", new EarlySettlementDetailLoader(this, this), apirequestparams);
    }

    /**
     * Trims both strings and treats an empty one as 0. For example, a refund of "120.50" against a
     * balance of "" gives 120.5 <= 0, which is false. Equal values pass, and a non-numeric value
     * throws NumberFormatException.
     */
    private boolean isBalanceEnough() {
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_early_settlement;
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        loadOnResume = true;
        SWTitleBar titleBar = (SWTitleBar) findView(R.id.title_bar);
        titleBar.setCenterTitle(resources.getString(R.string.early_settlement));
        titleBar.setTrailingIcon(R.drawable.ic_refund_record);
        titleBar.setRightListener(new EarlySettlementOpenDetail(this));
        titleBar.setBackListener(new EarlySettlementFinishAction(this));
        owedText = (TextView) findView(R.id.refund_current_text);
        paidText = (TextView) findView(R.id.refund_balance_text);
        titleText = (TextView) findView(R.id.refund_period_text);
        statusText = (TextView) findView(R.id.refund_last_text);
        noteText = (TextView) findView(R.id.refund_loan_text);
        tipText = (TextView) findView(R.id.refund_unpaid_text);
        detailText = (TextView) findView(R.id.refund_times_text);
        infoText = (TextView) findView(R.id.refund_overdue_text);
        hintText = (TextView) findView(R.id.refund_interest_text);
        overdueLayout = (LinearLayout) findView(R.id.refund_overdue_layout);
        interestLayout = (LinearLayout) findView(R.id.refund_interest_layout);
        noneLayout = (LinearLayout) findView(R.id.refund_none_layout);
        billLayout = (LinearLayout) findView(R.id.refund_bill_layout);
        submitButton = (Button) findView(R.id.refund_submit_btn);
    }

    @Override
    public void onPasswordEntered(String input) {
        // Block repeated submits until the reset task runs
        if (!submitting) {
            submitting = true;
            // The loading indicator gets the same 5000 value as the reset delay below.
            AppUtils.showLoading(activity, 5000);
            submitRefund(input);
            if (resetTimer == null) {
                resetTimer = new Timer();
            }
            // Timer.schedule takes milliseconds, so repeat submits are refused for 5 seconds.
            resetTimer.schedule(new EarlySettlementResetTask(this), 5000L);
        } else {
            showToastText("请稍后······");
        }
    }

    @Override
    protected void onViewReady() {
        submitButton.setOnClickListener(this);
    }

    public void submitRefund(String input) {
        ApiRequestParams params = new ApiRequestParams();
        params.addParam("proid", AppUtils.getApp().getProjectId());
        params.addParam("refundtype", refundType);
        params.addParam("withdrawpw", input);
        HttpHelper.post("front/superworker/SwRefundInfoAPI/refundSubmit.do", new EarlySettlementSubmitCallback(this, this), params);
    }

    @Override
    protected void hideDialog() {
        super.hideDialog();
        // goToWallet false covers both the set-password prompt and the no-bill notice, and both
        // lead to the settings screen.
        if (goToWallet) {
            openActivity(WalletMainAct.class);
        } else {
            openActivity(SetWithdrawDepositActivity.class);
        }
    }

    public void loadAccountInfo() {
        // Posts with no parameters, and EarlySettlementLoader handles the reply.
        HttpHelper.post("front/superworker/SwMembersAPI/searchAccInfo.do", new EarlySettlementLoader(this, this), null);
    }

    @Override
    public void onClick(View v) {
        // Read from the shown owed amount. Only the exact text "0.00" counts as no bill, so "0"
        // would not match.
        String amount = owedText.getText().toString().trim();
        switch (v.getId()) {
            default:
                break;

            case R.id.refund_submit_btn:
                // Cleared first so a flag left from an earlier insufficient-balance dialog cannot
                // send hideDialog to the wallet.
                goToWallet = false;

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
                        showConfirmDialog("请先设置支付密码！", "取消", "设置");
                    }
                    return;
                }

                goToWallet = true;
                showConfirmDialog("抱歉，余额不足，请在平台\n充值后再提交！", "返回", "充值");
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides a loading indicator that a pending submit may have left, and cancels the timer so
        // no reset task runs after the screen is destroyed.
        AppUtils.hideLoading();
        if (resetTimer != null) {
            resetTimer.cancel();
            resetTimer = null;
        }
    }

    @Override
    protected void onResume() {
        // Reloads on every resume, including the return from the wallet or settings, so the shown
        // amounts refresh.
        super.onResume();
        if (loadOnResume) {
            loadRefundInfo();
        }
    }
}
