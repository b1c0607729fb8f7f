/*
 * Stand-in for the UnionPay plugin's pay screen (com.unionpay.uppay.PayActivity): billing can't be
 * had here, so it takes no payment and at once answers "fail" under the extra "pay_result".
 */
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("pay_result", "fail"));
        finish();
    }
}
