/*
 * Base for screens. onCreate registers the activity with the app, then either logs out when no
 * user is logged in, or sets the layout from getLayoutId and runs onInitData and then onViewReady.
 * It bundles shared helpers: launchers that open another activity for a result and show a toast on
 * failure; a reusable popup list whose item clicks come back through the on...Selected hooks; a
 * reusable confirm dialog; and hiding the keyboard on touches outside the focused EditText.
 * onResume starts gesture-lock monitoring and verification for users with a signPwd and checks the
 * update flags. onStop arms the gesture check when the app has left the foreground.
 */
package com.quasavex.frame;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.utils.DisplayUtils;
import com.prireno.common.utils.NumberInputUtils;
import com.prireno.common.utils.PasswordDialog;
import com.prireno.common.view.adapter.TextAdapter;
import com.prireno.function.menu.setting.gesture.GestureVerifyActivity;
import com.prireno.function.menu.setting.gesture.monitor.GestureLockMonitor;
import com.prireno.http.ApiRequestParams;
import com.prireno.http.HttpHelper;

import java.io.Serializable;
import java.util.List;

/**
 * 基类Activity
 */
public abstract class KActivity extends Activity {

    /**
     * Set to this in onCreate. The popup width and the confirm dialog use it, so neither may be
     * built before onCreate.
     */
    public Activity activity;
    public Resources resources;
    /**
     * Built lazily by showPopupList and reused. ListItemClickListener, in the same package, reads
     * it to dismiss the popup.
     */
    protected PopupWindow popupWindow;
    protected LayoutInflater layoutInflater;
    /**
     * One Dialog shared by every showConfirmDialog call; dismissDialog and hideDialog close it.
     */
    protected Dialog dialog;
    protected View dialogView;
    private View popupContentView;
    private ListView popupListView;
    private TextAdapter popupAdapter;
    protected Button actionButton = null;
    /**
     * Created on the first resume with a signPwd and stopped in onDestroy.
     */
    private GestureLockMonitor gestureHelper;

    /**
     * need override by child
     */
    protected abstract int getLayoutId();

    /**
     * Returns Object, so callers cast to the view type they expect.
     */
    public Object findView(int id) {
        return findViewById(id);
    }

    /**
     * need override by child
     */
    protected void onInitData(Bundle savedInstanceState) {

    }

    /**
     * 自定义PopupListView
     */
    public void showPopupList(View view, int pointX, TextView tv, List items, String viewtag) {
        // 一个自定义的布局，作为显示的内容
        if (popupWindow == null) {
            // The popup and its views are built on the first call only. Its width is half the
            // screen width.
            popupContentView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.popup_list, null);
            // The list and adapter are created only alongside the window, so later calls reuse
            // them.
            popupListView = (ListView) popupContentView.findViewById(R.id.popup_listview);
            popupAdapter = new TextAdapter(this, items);
            popupListView.setAdapter(popupAdapter);
            // 创建PopupWindow对象
            popupWindow = new PopupWindow(popupContentView, DisplayUtils.getScreenWidth(activity) / 2,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
        } else {
            // Later calls only swap the adapter's items; the window and its width stay as set on
            // the first call.
            popupAdapter.setItems(items);
        }
        popupWindow.setFocusable(true);// 加上这个popupwindow中的listview才可以接收点击事件
        // 需要设置一下此参数，点击外边可消失
        popupWindow.setOutsideTouchable(true);
        // 设置点击窗口外边窗口消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Shifts left by half the popup width and right by half the anchor width, which centres
        // the popup on the anchor. E.g. a 540px popup and a 200px anchor give -270 + 100 = -170.
        int offset = -(popupWindow.getWidth() / 2) + view.getWidth() / 2;
        // Only Gravity.CENTER uses showAtLocation, with that gravity, x set to the offset and y
        // set to the anchor's height. Any other value shows a dropdown 2px below the anchor.
        if (pointX == Gravity.CENTER) { // 设置在view的底端居中显示popupwindow
            popupWindow.showAtLocation(view, pointX, offset, view.getHeight());
        } else { // 设置在指定的view下显示,偏移offset
            popupWindow.showAsDropDown(view, offset, 2);
        }
        // A new listener is set on each call, so a click writes into this call's TextView and uses
        // this call's items and tag.
        popupListView.setOnItemClickListener(new ListItemClickListener(this, items, tv, viewtag));
    }

    /****************************************************************
     * startActivity相关方法
     ****************************************************************/
    public void openActivity(Class<?> cls) {
        // startActivityForResult with request code 0 means onActivityResult here receives code 0
        // for screens opened this way. Any exception, such as an activity missing from the
        // manifest, shows a toast and is logged instead of being thrown.
        try {
            Intent it = new Intent(this, cls);
            this.startActivityForResult(it, 0);
        } catch (final Exception e) {
            showToastText("该功能尚未开发,敬请期待");
            Log.e("transfer", e.toString());
        }
    }

    public void openActivityForResult(Class<?> cls, int requestCode) {
        // Same failure handling as openActivity, with the caller's request code.
        try {
            Intent it = new Intent(this, cls);
            this.startActivityForResult(it, requestCode);
        } catch (final Exception e) {
            showToastText("该功能尚未开发,敬请期待");
            Log.e("transfer", e.toString());
        }
    }

    /**
     * The arguments run class, value, name, while openActivityForResultWithExtra takes the name
     * before the value.
     */
    public void openActivityWithIntExtra(Class<?> cls, int position, String paramsName) {
        try {
            Intent it = new Intent(this, cls);
            it.putExtra(paramsName, position);
            this.startActivityForResult(it, 0);
        } catch (final Exception e) {
            showToastText("该功能尚未开发,敬请期待");
            Log.e("transfer", e.toString());
        }
    }

    public void openActivityForResultWithExtra(Class<?> cls, int requestCode, String paramsName, int data) {
        try {
            Intent it = new Intent(this, cls);
            it.putExtra(paramsName, data);
            this.startActivityForResult(it, requestCode);
        } catch (Exception e) {
            showToastText("该功能尚未开发,敬请期待");
            Log.e("transfer", e.toString());
        }
    }

    /**
     * The object travels as a Serializable extra under paramsName, with request code 0.
     */
    public void openActivityWithSerializable(Class<?> cls, Serializable obj, String paramsName) {
        try {
            Intent it = new Intent(this, cls);
            it.putExtra(paramsName, obj);
            this.startActivityForResult(it, 0);
        } catch (Exception e) {
            showToastText("该功能尚未开发,敬请期待");
            Log.e("transfer", e.toString());
        }
    }

    /**
     * The bundle is stored as one nested extra under paramsName, not merged into the intent's
     * extras, so the receiver reads it with getBundleExtra(paramsName).
     */
    public void openActivityWithBundle(Class<?> cls, String paramsName, Bundle bundle) {
        try {
            Intent it = new Intent(this, cls);
            it.putExtra(paramsName, bundle);
            this.startActivityForResult(it, 0);
        } catch (final Exception e) {
            showToastText("该功能尚未开发,敬请期待");
            Log.e("transfer", e.toString());
        }
    }

    public void openActivityWithStringExtra(Class<?> cls, String value, String paramsName) {
        try {
            Intent it = new Intent(this, cls);
            it.putExtra(paramsName, value);
            this.startActivityForResult(it, 0);
        } catch (final Exception e) {
            showToastText("该功能尚未开发,敬请期待");
            Log.e("transfer", e.toString());
        }
    }

    /**
     * One dialog and view are reused by every call, so each call sets every visibility again.
     * Each call sets cancelable again. Only a call without buttons makes it cancelable.
     */
    public void showConfirmDialog(String message, String firstBtn, String seconBtn) {
        if (layoutInflater == null)
            layoutInflater = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE));
        // On first use the dialog takes the KDialogStyle theme and starts non-cancelable; the view
        // is inflated and attached only here.
        if (dialog == null) {
            dialog = new Dialog(activity, R.style.KDialogStyle);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            if (dialogView == null) {
                dialogView = layoutInflater.inflate(R.layout.dialog_confirm, null);
                dialog.setContentView(dialogView);
            }
        }
        TextView confirm = (TextView) dialogView.findViewById(R.id.confirm_view);
        Button first = (Button) dialogView.findViewById(R.id.first_btn);
        Button second = (Button) dialogView.findViewById(R.id.second_btn);
        ImageView close = (ImageView) dialogView.findViewById(R.id.close_btn);
        // The message passes through toHalfWidth for display. The close and cancel listeners
        // receive the raw message.
        confirm.setText(NumberInputUtils.getInstance().toHalfWidth(message));
        if (!TextUtils.isEmpty(firstBtn)) {
            first.setVisibility(View.VISIBLE);
            first.setText(firstBtn);
        } else {
            first.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(seconBtn)) {
            second.setVisibility(View.VISIBLE);
            second.setText(seconBtn);
        } else {
            second.setVisibility(View.GONE);
        }
        // With both buttons the divider appears and the close icon is hidden; otherwise the
        // divider is hidden.
        if (!TextUtils.isEmpty(firstBtn) && !TextUtils.isEmpty(seconBtn)) {
            dialogView.findViewById(R.id.btn_divider).setVisibility(View.VISIBLE);
            close.setVisibility(View.GONE);
        } else {
            dialogView.findViewById(R.id.btn_divider).setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(firstBtn) && TextUtils.isEmpty(seconBtn)) {
            close.setVisibility(View.VISIBLE);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        } else {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        // New listeners on every call: the first button calls dismissDialog and the second
        // hideDialog. The close icon and the dialog's cancel get listeners built with this
        // activity and the message. Cancel happens through back or an outside touch, which is
        // possible only without buttons.
        first.setOnClickListener(new FirstButtonClickListener(this));
        second.setOnClickListener(new SecondButtonClickListener(this));
        close.setOnClickListener(new LogoutClickListener(this, message));
        dialog.setOnCancelListener(new LogoutCancelListener(this, message));
        dialog.show();
    }

    public void callPhone(String number) {
        try {
            // ACTION_CALL places the call directly and needs the CALL_PHONE permission. A
            // SecurityException or a missing handler is caught here and shown as a toast.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
            startActivity(intent);
        } catch (final Exception e) {
            showToastText("该功能尚未开发,敬请期待");
            Log.e("transfer", e.toString());
        }
    }

    protected void onViewReady() {

    }

    public void showToast(int res) {
        Toast.makeText(this, res, 100).show();
    }

    public void showToastText(String txt) {
        Toast.makeText(this, txt, 100).show();
    }

    protected void initContentView() {
        // A layout id of 0 skips setContentView.
        if (getLayoutId() != 0)
            setContentView(getLayoutId());
    }

    protected void onOtherItemSelected(int index) {
    }

    protected void onWorkTypeSelected(int index) {
    }

    /**
     * When this returns true, onCreate skips the layout and init hooks and logs out instead.
     */
    public boolean needsLogin() {
        return !AppUtils.getApp().isLoggedIn();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Acts only on ACTION_DOWN. The event is always passed on to super unchanged, so hiding
        // the keyboard never consumes a touch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isOutsideEditText(v, event))
                hideKeyboard(v.getWindowToken());
        }
        return super.dispatchTouchEvent(event);
    }

    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Compares the touch's x and y with the focused view's rectangle from getLocationInWindow. The
     * strict comparisons make a touch exactly on an edge count as outside. A null or non-EditText
     * focus returns false, so nothing is hidden.
     */
    private boolean isOutsideEditText(View view, MotionEvent event) {
        if (view != null && view instanceof EditText) {
            int[] leftTop = {0, 0};
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    public void gotoLogin() {
        AppUtils.logout(activity);
    }

    protected void onProfessionSelected(int index) {
    }

    /**
     * Same body as hideDialog. The first dialog button calls this one, the second calls
     * hideDialog, and onDialogCancel calls this one.
     */
    protected void dismissDialog() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    protected void onProjectSelected(int index) {

    }

    protected void hideDialog() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    protected void onAddressSelected(int index) {
    }

    protected void onDialogCancel() {
        dismissDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must be called before any content is set, so it runs first, even
        // before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        activity = this;
        resources = getResources();
        // Every instance is added to the app's activity list before the login check, whether
        // logged in or not.
        AppUtils.getApp().addActivity(this);
        // When not logged in, a timeout toast is shown and AppUtils.logout runs. initContentView,
        // onInitData and onViewReady are all skipped, so subclass views are never set up in that
        // case.
        if (needsLogin()) {
            showToast(R.string.login_timeout);
            gotoLogin();
        } else {
            initContentView();
            onInitData(savedInstanceState);
            onViewReady();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (gestureHelper != null)
            gestureHelper.stop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Gesture handling applies only when logged in with a non-empty signPwd. The monitor is
        // created once per activity instance. Verification starts whenever the app's gesture flag
        // is set.
        if (AppUtils.getApp().isLoggedIn() && !TextUtils.isEmpty(AppUtils.getApp().getUserInfo().signPwd)) {
            if (gestureHelper == null) {
                gestureHelper = new GestureLockMonitor(activity);
                gestureHelper.start();
            }
            if (AppUtils.getApp().isGestureEnabled())
                startGestureVerify();
        }
        // A forced update posts a version check to the server. Otherwise an update-required flag
        // shows a PasswordDialog whose two callbacks are bound to this activity. The local dialog
        // shadows the field, so dismissDialog does not close it.
        if (AppUtils.getApp().getUserInfo().isForceUpdate())
            checkUpdateVersion();
        else if (AppUtils.getApp().getUserInfo().isUpdateRequired()) {
            PasswordDialog dialog = new PasswordDialog(this);
            dialog.setCallback(new UpdateCallback(this));
            dialog.setCancelCallback(new CancelCallback(this));
            dialog.show(3, String.format(resources.getString(R.string.update_money_passwd),
                    AppUtils.getApp().getUserInfo().cellPhone), "暂不", "及时");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // If the app is no longer in the foreground after this stop, the gesture flag is set, so
        // the next resume of a KActivity or KFragmentActivity opens verification.
        if (AppUtils.getApp().isLoggedIn() && !TextUtils.isEmpty(AppUtils.getApp().getUserInfo().signPwd)) {
            if (GestureLockMonitor.isAppInForeground(getApplicationContext()))
                return;
            AppUtils.getApp().setGestureEnabled(true);
        }
    }

    private void startGestureVerify() {
        // Skipped while GestureVerifyActivity.isShowing is true, so repeated resumes do not stack
        // a second verify screen.
        if (!GestureVerifyActivity.isShowing) {
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), GestureVerifyActivity.class);
            intent.putExtra("PARAM_INTENT_CODE", 3);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    private void checkUpdateVersion() {
        // Sends the platform and the app's version name; VersionCheckCallback handles the reply.
        ApiRequestParams params = new ApiRequestParams();
        params.addParam("systype", "ANDROID");
        params.addParam("version", AppUtils.getApp().getVersionName());
        HttpHelper.post("front/superworker/SwUpdateVersionAPI/getUpdateVersion.do", new VersionCheckCallback(this),
                params);
    }

}
