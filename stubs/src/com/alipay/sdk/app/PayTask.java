/*
 * Stand-in for the Alipay SDK's payment call (com.alipay.sdk.app.PayTask): billing can't be had
 * here, so no order is ever paid. pay() answers at once with a status other than success ("9000")
 * or pending ("8000"), in the "key={value};" form that PayResult reads.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Takes the signed order and answers that it was not paid. */
    public String pay(String orderInfo) {
        return "resultStatus={4000};memo={未支付};result={}";
    }
}
