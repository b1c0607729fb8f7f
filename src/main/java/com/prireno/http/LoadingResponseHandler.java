/*
 * Response handler that keeps one static loading dialog for all instances: e() shows it after the
 * base step and f() hides it. Each showLoading with a context replaces any open dialog, even one
 * opened by another handler.
 */
package com.prireno.http;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.prireno.R;

public class LoadingResponseHandler extends ApiResponseHandler {

    private static Dialog loadingDialog = null;
    public Context activityContext;

    public LoadingResponseHandler(Context context) {
        super(context);
        activityContext = context;
    }

    /**
     * A null context dismisses and clears the dialog; any exception is ignored.
     */
    public static void showLoading(Context context) {
        try {
            if (context != null) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                loadingDialog = new Dialog(context, R.style.transparent_full_screen);
                loadingDialog.setContentView(R.layout.loading);
                loadingDialog.show();
            } else {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Does nothing when the handler was built with a null context.
     */
    public void showToast(int resId) {
        if (activityContext != null) {
            Toast.makeText(activityContext, activityContext.getString(resId), Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(String text) {
        if (activityContext != null) {
            Toast.makeText(activityContext, text, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void e() {
        super.e();
        showLoading(activityContext);
    }

    @Override
    public void f() {
        super.f();
        showLoading(null);
    }
}
