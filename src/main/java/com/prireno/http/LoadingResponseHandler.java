package com.prireno.http;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.prireno.R;

public class LoadingResponseHandler extends ApiResponseHandler {

    private static Dialog loadingDialog = null;
    public Context context2;

    public LoadingResponseHandler(Context context) {
        super(context);
        context2 = context;
    }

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

    public void showToast(int resId) {
        if (context2 != null) {
            Toast.makeText(context2, context2.getString(resId), Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(String text) {
        if (context2 != null) {
            Toast.makeText(context2, text, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void e() {
        super.e();
        showLoading(context2);
    }

    @Override
    public void f() {
        super.f();
        showLoading(null);
    }
}
