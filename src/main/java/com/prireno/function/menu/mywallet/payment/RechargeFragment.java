/*
 * Drives the wallet recharge page. The user taps one of three channel rows, which ticks that row's
 * checkbox and clears the others, types an amount, and presses submit. Submit posts the amount to
 * the UnionPay or Alipay endpoint with its own callback. Payment results come back through
 * PayResultHandler. selectedRowId remembers the last handled click so that repeating it does
 * nothing, and onResume clears it.
 */
package com.prireno.function.menu.mywallet.payment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quasavex.frame.BaseFragment;
import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.utils.LogUtils;
import com.prireno.http.ApiRequestParams;
import com.prireno.http.HttpHelper;

public class RechargeFragment extends BaseFragment implements View.OnClickListener {
    View rootView;

    public TextView balanceView;
    public EditText amountEdit;
    /**
     * 支付宝复选框
     */
    private CheckBox alipayBox;
    /**
     * 银联复选框
     */
    private CheckBox unionPayBox;
    /**
     * 尚未开放的支付方式复选框
     */
    private CheckBox pendingBox;

    private Button submitButton;
    /**
     * The union pay, alipay and pending boxes, in that order. It lets clearChannelChecks untick
     * them all at once.
     */
    private CheckBox[] channelBoxes;
    String remark = "";
    String tradeNo = null;
    private final String successCode = "00";
    /**
     * The view id of the last click that got past the repeat check, or 0 when none has. A click on
     * the same id again is ignored.
     */
    int selectedRowId = 0;
    private LinearLayout alipayRow;
    private LinearLayout unionPayRow;
    private LinearLayout pendingRow;

    /**
     * Created as a field, so it is bound to the looper of the thread that constructs this
     * fragment.
     */
    Handler handler = new PayResultHandler(this);

    /**
     * 清空复选框选择状态
     */
    private void clearChannelChecks() {
        // This needs channelBoxes, which onActivityCreated sets, so it must not run before then.
        for (int i = 0; i < channelBoxes.length; i++) {
            channelBoxes[i].setChecked(false);
        }
    }

    /**
     * 银联支付
     *
     * @param amount
     */
    public void payWithUnionPay(String amount) {
        // The member id and the typed amount are sent, together with the client type ANDROID. The
        // amount string is passed on as typed.
        ApiRequestParams params = new ApiRequestParams();
        params.addParam("payClientTyp", "ANDROID");
        params.addParam("payUserId", AppUtils.getApp().getMemberId());
        params.addParam("", AppUtils.getApp().getUserInfo().cellPhone);
        params.addParam("topUpMoney", amount);
        params.addParam("", "true");
        HttpHelper.post("front/superworker/pay/mobile/unionpay/unionpayGetTn.do", new UnionPayCallback(
                this, this.activity), params);
    }

    /**
     * 支付宝支付
     *
     * @param amount
     */
    public void payWithAlipay(String amount) {
        // Same parameters as the UnionPay request, but posted to the Alipay signing endpoint with
        // an AlipayCallback.
        ApiRequestParams params = new ApiRequestParams();
        params.addParam("payClientTyp", "ANDROID");
        params.addParam("payUserId", AppUtils.getApp().getMemberId());
        params.addParam("", AppUtils.getApp().getUserInfo().cellPhone);
        params.addParam("topUpMoney", amount);
        params.addParam("", "true");
        HttpHelper.post("front/superworker/pay/mobile/alipay/alipaySignInfo.do", new AlipayCallback(this,
                this.activity), params);
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.balanceView = ((TextView) findView(this.rootView, R.id.wallet_balance_text));
        this.amountEdit = ((EditText) findView(this.rootView, R.id.recharge_amount_input));
        this.unionPayBox = ((CheckBox) findView(this.rootView, R.id.check_option1));
        // The checkboxes themselves are made unclickable so that only row clicks, through onClick,
        // can change the selection. This keeps at most one box ticked.
        this.unionPayBox.setClickable(false);
        this.alipayBox = ((CheckBox) findView(this.rootView, R.id.check_option2));
        this.alipayBox.setClickable(false);

        this.pendingBox = ((CheckBox) findView(this.rootView, R.id.check_option3));
        this.pendingBox.setClickable(false);
        this.unionPayRow = ((LinearLayout) findView(this.rootView, R.id.unionPayRow));
        this.alipayRow = ((LinearLayout) findView(this.rootView, R.id.alipayRow));

        this.pendingRow = ((LinearLayout) findView(this.rootView, R.id.pendingRow));
        this.channelBoxes = new CheckBox[]{this.unionPayBox, this.alipayBox, this.pendingBox};

        this.unionPayRow.setOnClickListener(this);
        this.alipayRow.setOnClickListener(this);
        this.pendingRow.setOnClickListener(this);
        this.submitButton = ((Button) findView(this.rootView, R.id.submitBtn));
        this.submitButton.setOnClickListener(this);
        // The balance shown is the user's withdrawMoney from the app-wide user info.
        this.balanceView.setText(AppUtils.getApp().getUserInfo().withdrawMoney);
        this.amountEdit.addTextChangedListener(new PayAmountWatcher(this));
    }

    /**
     * click事件处理
     */
    @Override
    public void onClick(View view) {
        // The log call dereferences activity, and the catch stops a failure here from blocking the
        // click handling.
        try {
            LogUtils.debug("mactivity=" + activity.getClass().getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        int id = view.getId();
        switch (id) {
            case R.id.unionPayRow:
            case R.id.alipayRow:
            case R.id.pendingRow:
                // Switching to a different row first clears every box, and the block below then
                // ticks the chosen one.
                if (selectedRowId != id)
                    clearChannelChecks();
                break;
        }
        // For example, tapping the Alipay row with selectedRowId 0 clears the boxes, ticks Alipay
        // and stores the Alipay row id. Tapping the same row again does nothing.
        if (selectedRowId != id) {
            switch (view.getId()) {
                case R.id.unionPayRow:
                    unionPayBox.setChecked(true);
                    break;
                case R.id.alipayRow:
                    alipayBox.setChecked(true);
                    break;
                case R.id.pendingRow:
                    pendingBox.setChecked(true);
                    break;
                case R.id.submitBtn:
                    String amount = amountEdit.getText().toString().trim();
                    // The empty and zero checks, and the pending channel, return before
                    // selectedRowId is updated, so the user can press submit again right away.
                    if (amount.equals("")) {
                        showToast("充值金额不能为空!");
                        return;
                    }else{
                        // A zero value such as "0" or "0.00" is rejected. A nonzero amount with no
                        // channel ticked sends nothing but still reaches the line that records the
                        // submit id.
                        if ( Double.parseDouble(amount) == 0) {
                            showToast(R.string.payment_zero);
                            return;
                        } else if (unionPayBox.isChecked()) {
                            payWithUnionPay(amount);
                        } else if (alipayBox.isChecked()) {
                            payWithAlipay(amount);
                        } else if (pendingBox.isChecked()) {
                            showToast("开发中,敬请期待。");
                            return;
                        }
                    }
                    break;
            }
            // After a submit, selectedRowId holds the submit button id, so a second press is
            // ignored until another row is tapped or the fragment resumes.
            selectedRowId = view.getId();
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Same reuse pattern as IncomeFragment: the view is inflated once and detached from any
        // old parent before it is returned.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.recharge_fragment, container, false);
        }
        ViewGroup parent = (ViewGroup) this.rootView.getParent();
        if (parent != null) {
            parent.removeView(this.rootView);
        }
        return this.rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the last click lets submit or the same row work again after returning, for
        // example from a payment screen.
        if (selectedRowId != 0) {
            selectedRowId = 0;
        }
    }
}
