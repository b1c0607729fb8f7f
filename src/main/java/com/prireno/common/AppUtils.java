/*
 * Static helpers shared across screens: rounding and money text, role-id names, navigation that
 * resets the activity stack, opening the image viewer, and one app-wide loading dialog.
 * showLoading, hideLoading and DismissDialogTask all act on the static loadingDialog and
 * loadingTimer, so only one loading overlay is kept at a time. uploadUserImage builds a multipart
 * request that HttpHelper.post sends.
 */
package com.prireno.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.prireno.BaseApp;
import com.prireno.R;
import com.prireno.common.activity.SpaceImageDetailActivity;
import com.prireno.common.utils.DisplayUtils;
import com.prireno.http.ApiRequestParams;
import com.prireno.http.HttpHelper;
import com.prireno.http.MultipartRequestParams;
import com.prireno.user.ActivityLogin;

import java.io.File;
import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Timer;

public class AppUtils {

    /**
     * new BigDecimal(double) keeps the exact binary value, so only true halves round down: 0.125
     * to 2 places gives 0.12, while 1.005 is stored just below 1.005 and gives 1.0.
     */
    public static double roundDouble(double value, int product) {
        BigDecimal bd = new BigDecimal(value);
        BigDecimal bd2 = bd.setScale(product, BigDecimal.ROUND_HALF_DOWN);
        return bd2.doubleValue();
    }

    public static BaseApp getApp() {
        return BaseApp.getInstance();
    }

    /**
     * Rounds the same way as roundDouble, then prints two decimals: 3 gives "3.00" and 0.125 gives
     * "0.12".
     */
    public static String formatMoney(double number) {
        BigDecimal bd = new BigDecimal(number);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_DOWN);
        DecimalFormat df1 = new DecimalFormat("0.00");
        return df1.format(bd.doubleValue());
    }

    /**
     * Clears the session before opening the login screen, then finishes this screen and calls
     * finishAllActivities on the app.
     */
    public static void logout(Activity confirmActivity) {
        getApp().clearUserSession();
        Intent intent = new Intent(confirmActivity, ActivityLogin.class);
        confirmActivity.startActivity(intent);
        confirmActivity.finish();
        getApp().finishAllActivities();
    }

    /**
     * Resets the stack the same way as logout but keeps the session, and resumes JPush delivery if
     * it had been stopped.
     */
    public static void startActivityAndFinish(Activity confirmActivity, Class<?> targetClazz) {
        Intent intent = new Intent(confirmActivity, targetClazz);
        confirmActivity.startActivity(intent);
        if (JPushInterface.isPushStopped(confirmActivity))
            JPushInterface.resumePush(getApp());
        confirmActivity.finish();
        getApp().finishAllActivities();
    }

    /**
     * Passes the image list together with the tapped view's on-screen position and size;
     * overridePendingTransition(0, 0) turns off the system transition animation.
     */
    public static void openImageDetail(Activity activity, String images, View view) {
        Intent i = new Intent(activity, SpaceImageDetailActivity.class);
        i.putExtra("images", images);
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        i.putExtra("locationX", location[0]);
        i.putExtra("locationY", location[1]);
        i.putExtra("width", DisplayUtils.getInstance().getViewWidth(view));
        i.putExtra("height", DisplayUtils.getInstance().getViewHeight(view));
        activity.startActivity(i);
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Ids 1 to 5 map to their role names; any other id, including 0 and negatives, falls back to
     * "WORKER".
     */
    public static String getRoleName(int roleid) {
        String roleName = "WORKER";
        if (roleid == 1) {
            roleName = "FOREMAN";
        } else if (roleid == 2) {
            roleName = "SUBCONTRACTCOM";
        } else if (roleid == 3) {
            roleName = "SERVICECOM";
        } else if (roleid == 4) {
            roleName = "ARCHITECTURECOM";
        } else if (roleid == 5) {
            roleName = "ARCHITECTURECOMCEO";
        }
        return roleName;
    }

    /**
     * Shared by showLoading, hideLoading and DismissDialogTask; null means the next showLoading
     * must build a new dialog.
     */
    public static Dialog loadingDialog;
    public static View loadingView = null;
    /**
     * Each showLoading cancels the pending timer before scheduling a new one, so only the latest
     * auto-dismiss fires.
     */
    private static Timer loadingTimer;

    /**
     * Reuses the shared dialog while the same Activity owns it, so repeated calls only restart the
     * timer; a non-Activity context reuses whatever dialog exists. Any Exception is printed and
     * swallowed.
     */
    public static void showLoading(Context context, int second) {
        try {
            // 如果对话没有引用
            // A dialog of another screen is closed and replaced, as its screen may be gone.
            if (loadingDialog == null
                    || (context instanceof Activity && loadingDialog.getOwnerActivity() != context)) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    try {
                        loadingDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // 创建新对话框
                loadingDialog = new Dialog(context, R.style.transparent_full_screen);
                if (context instanceof Activity) {
                    loadingDialog.setOwnerActivity((Activity) context);
                }
                loadingDialog.setCancelable(false);
                loadingDialog.setCanceledOnTouchOutside(false);
                // Kept in loadingView so that later calls can reach its txt_warning view.
                loadingView = View.inflate(context, R.layout.loading, null);
                // 应用定义的布局文件
                loadingDialog.setContentView(loadingView);
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            // The warning line is hidden on every call, whether the dialog is new or reused.
            if (loadingView != null) {
                loadingView.findViewById(R.id.txt_warning).setVisibility(View.GONE);
            }
            // 定时关闭
            if (loadingTimer != null) {
                loadingTimer.cancel();
            }
            // Timer.schedule takes its delay in milliseconds, so second = 1000 closes the dialog
            // after one second; the task runs on the timer's own thread.
            loadingTimer = new Timer();
            loadingTimer.schedule(new DismissDialogTask(), second);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns without sending a request when path is null or empty, or when the file cannot be
     * opened (FileNotFoundException).
     */
    public static void uploadUserImage(Context activity, String path, int type, String mId) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        ApiRequestParams params = new MultipartRequestParams();
        params.a("proid", getApp().getProjectId());
        params.a("imagetype", type);
        params.a("extId", mId);
        try {
            params.a("portrait", new File(path));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        HttpHelper.post("front/superworker/SwMembersAPI/uploadUserImage.do", new PushMessageHandler(
                activity, activity), params);
    }

    /**
     * Nulls both fields so that the next showLoading builds a fresh dialog and timer.
     */
    public static void hideLoading() {
        if (loadingTimer != null) {
            loadingTimer.cancel();
            loadingTimer = null;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

}
