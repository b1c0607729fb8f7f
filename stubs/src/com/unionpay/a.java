/*
 * Stand-in for the UnionPay payment plugin's start call (obfuscated com.unionpay.a): billing can't
 * be had here. It opens the given pay screen for the trade number, which answers unpaid.
 */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class a {
    /** Starts the pay screen for the trade number tn; its answer comes to the activity's onActivityResult. */
    public static int a(Activity activity, Class payActivity, String spId, String sysProvider, String tn, String mode) {
        Intent intent = new Intent(activity, payActivity);
        intent.putExtra("tn", tn);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, 10);
        return 0;
    }
}
