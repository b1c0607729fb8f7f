/*
 * Receives payment result messages for RechargeFragment. It is built with the default Handler
 * constructor, so it runs on the looper of the thread that creates the fragment. what 1 carries a
 * raw result string, which is wrapped in PayResult and branched on its status. what 2 carries a
 * value that is shown in a toast.
 */
package com.prireno.function.menu.mywallet.payment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.prireno.function.menu.mywallet.WalletMainAct;
import com.prireno.pay.alipay.PayResult;

class PayResultHandler extends Handler {
    final RechargeFragment owner;

    PayResultHandler(RechargeFragment owner) {
        this.owner = owner;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                PayResult payResult = new PayResult((String) msg.obj);
                String resultInfo = payResult.getResultInfo();
                String resultStatus = payResult.getResultStatus();
                System.out.println("resultInfo:" + resultInfo);
                System.out.println("resultStatus:" + resultStatus);
                payResult.toString();
                // resultStatus 为“9000”代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    this.owner.showDialog("","","");
                    WalletMainAct.paymentCompleted = true;
                    ((WalletMainAct) this.owner.activity).queryAccountInfo();
                }
                // “8000”代表支付结果确认中
                else if (TextUtils.equals(resultStatus, "8000")) {
                    this.owner.showToast("支付结果确认中");
                } else {
                    this.owner.showDialog("","","");
                }
                break;
            // This is the last case, so there is nothing to fall through into.
            case 2:
                this.owner.showToast("检查结果为：" + msg.obj);
        }
    }
}
