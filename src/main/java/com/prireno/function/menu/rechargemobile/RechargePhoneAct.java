/*
 * Recharges a mobile phone from the user's platform balance. onInitData shows the balance and the
 * user's own number and binds six amount boxes, and onViewReady routes their clicks, the contacts
 * row and the submit button to onClick. Submitting validates the number and balance, then opens a
 * PasswordDialog whose onPasswordEntered posts the recharge; RechargeResponseHandler reports the
 * result. Picking a contact returns through onActivityResult, which fills the phone field directly
 * or through a PhoneChoiceListener dialog.
 */
package com.prireno.function.menu.rechargemobile;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quasavex.frame.KActivity;
import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.OnFinishListener;
import com.prireno.common.SWTitleBar;
import com.prireno.common.utils.DownloadCallback;
import com.prireno.common.utils.PasswordDialog;
import com.prireno.function.menu.setting.SetWithdrawDepositActivity;
import com.prireno.http.ApiRequestParams;
import com.prireno.http.HttpHelper;

import java.util.Vector;

public class RechargePhoneAct extends KActivity implements View.OnClickListener, OnFinishListener, DownloadCallback {
    private CheckBox box30;
    private CheckBox box50;
    private CheckBox box100;
    private CheckBox box200;
    private CheckBox box300;
    private CheckBox box500;
    private PasswordDialog passwordDialog;
    private TextView balanceView;
    private LinearLayout contactsLayout;
    private Button submitButton;
    private CheckBox amountBoxes[];
    /**
     * Copied from the input field only when submit is pressed, and read by submitRecharge
     * afterwards.
     */
    private String phone = "";
    /**
     * Amount sent to the server as a decimal string. It starts at 30, is replaced by each
     * amount-box click, and is compared with the balance on submit.
     */
    private String amount = "30";
    /**
     * Package-private so PhoneChoiceListener can write the chosen contact number into it.
     */
    EditText phoneInput;
    /**
     * Static, so it is shared by all instances; this class only ever sets it to true.
     */
    public static boolean opened = false;

    /**
     * Clears every amount box so onClick can then check just the tapped one, making the six boxes
     * act as a single choice.
     */
    private void uncheckAll() {
        for (int index = 0; index < amountBoxes.length; index++) {
            amountBoxes[index].setChecked(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_phone;
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        opened = true;
        SWTitleBar titleBar = (SWTitleBar) findView(R.id.title_bar);
        titleBar.setCenterTitle(resources.getString(R.string.phone_rechange));
        titleBar.setTrailingIconVisibility(View.GONE);
        balanceView = (TextView) findView(R.id.wallet_balance_text);
        // Shown as the stored string; onClick parses the same value as a number when it checks the
        // balance.
        balanceView.setText(AppUtils.getApp().getUserInfo().withdrawMoney);
        phoneInput = (EditText) findView(R.id.phone_input);
        phoneInput.setText(AppUtils.getApp().getUserInfo().cellPhone);
        contactsLayout = (LinearLayout) findView(R.id.phone_contacts_layout);
        box30 = (CheckBox) findView(R.id.phone_amount_30);
        box50 = (CheckBox) findView(R.id.phone_amount_50);
        box100 = (CheckBox) findView(R.id.phone_amount_100);
        box200 = (CheckBox) findView(R.id.phone_amount_200);
        box300 = (CheckBox) findView(R.id.phone_amount_300);
        box500 = (CheckBox) findView(R.id.phone_amount_500);
        submitButton = (Button) findView(R.id.phone_submit_btn);
        // Order must match the ids tested in onClick; uncheckAll clears every box in this
        // array.
        amountBoxes = (new CheckBox[]{box30, box50, box100, box200, box300, box500});
    }

    /**
     * Reads the amount and phone fields as onClick left them after validation, not the views, and
     * adds the password typed in the dialog. The activity is passed to the handler both as the
     * screen and as the context.
     */
    private void submitRecharge(String input) {
        ApiRequestParams params = new ApiRequestParams();
        params.addParam("proid", AppUtils.getApp().getProjectId());
        params.addParam("money", amount);
        params.addParam("cellphone", phone);
        params.addParam("withdrawpw", input);
        HttpHelper.post("front/superworker/SwPhoneRechargeAPI/memberCellphonePay.do", new RechargeResponseHandler(this, this), params);
    }

    /**
     * Reached from a PasswordDialog whose callback is this activity, set either in onClick or by
     * RechargeResponseHandler for a retry.
     */
    @Override
    public void onPasswordEntered(String input) {
        submitRecharge(input);
    }

    @Override
    protected void onViewReady() {
        box30.setOnClickListener(this);
        box50.setOnClickListener(this);
        box100.setOnClickListener(this);
        box200.setOnClickListener(this);
        box300.setOnClickListener(this);
        box500.setOnClickListener(this);
        contactsLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onFinished() {
        finish();
    }

    /**
     * Runs for every dialog hidden through the base class, so the withdrawal-password settings
     * screen opens after the set-password prompt and after result dialogs alike.
     */
    @Override
    protected void hideDialog() {
        super.hideDialog();
        openActivity(SetWithdrawDepositActivity.class);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onActivityResult(int i, int j, Intent intent) {
        // Result of the contact picker started from onClick
        if (i == 0x10010) {
            Cursor cursor;
            if (intent != null) {
                // Queries the single contact the picker returned; a null intent, for example after
                // a cancelled pick, leaves the cursor null and the number list empty.
                cursor = this.getContentResolver().query(intent.getData(), null, null, null, null);
            } else {
                cursor = null;
            }
            Vector vector = new Vector();
            if (cursor != null) {
                // Only the first row is read, because the picked URI names one contact.
                cursor.moveToFirst();
                String contactId = cursor.getString(cursor.getColumnIndex("_id"));
                // If this column is not "1", no number lookup happens, the list stays empty and
                // the phone field is left as it was.
                if (cursor.getString(cursor.getColumnIndex("has_phone_number")).compareTo("1") == 0) {
                    Cursor cursor2 = getContentResolver().query(android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null, "contact_id = ?", new String[]{contactId}, null);
                    while (cursor2.moveToNext()) {
                        String num = cursor2.getString(cursor2.getColumnIndex(android.provider.ContactsContract.CommonDataKinds.Phone.NUMBER));
                        // Strip separators and the country code
                        if (num.contains("-")) {
                            num = num.replace("-", "");
                        }
                        // The dash check runs first, so "+86-12345" becomes "+8612345" and then
                        // "12345". Spaces are not removed on this path.
                        if (num.startsWith("86")) {
                            num = num.substring(2);
                        } else if (num.startsWith("+86")) {
                            num = num.substring(3);
                        }
                        vector.add(num);
                    }
                    cursor2.close();
                }
                cursor.close();
            }
            // Exactly one number fills the field directly, two or more open a choice dialog, and
            // none changes nothing.
            if (vector.size() == 1) {
                phoneInput.setText(((String) vector.elementAt(0)).toString());
            } else if (vector.size() > 1) {
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
                builder.setTitle("请选择手机号");
                String items[] = new String[vector.size()];
                for (int index = 0; index < vector.size(); index++) {
                    items[index] = (String) vector.elementAt(index);
                }
                builder.setItems(items, new PhoneChoiceListener(this, items));
                // A dialog is not shown on an activity that is finishing, because its window may
                // already be gone.
                if (!isFinishing()) {
                    builder.show();
                }
                return;
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the six amount boxes clear the others; the contacts row and the submit button leave
        // the checked box alone.
        if (id == R.id.phone_amount_30 || id == R.id.phone_amount_50 || id == R.id.phone_amount_100 || id == R.id.phone_amount_200 || id == R.id.phone_amount_300 || id == R.id.phone_amount_500) {
            uncheckAll();
        }

        switch (v.getId()) {
            case R.id.phone_contacts_layout:
                Intent intent = new Intent();
                intent.setAction("android.intent.action.PICK");
                intent.setType("vnd.android.cursor.item/phone");
                intent.setData(android.provider.ContactsContract.Contacts.CONTENT_URI);
                // The request code must equal the one tested in onActivityResult, or the picked
                // contact is ignored.
                startActivityForResult(intent, 0x10010);
                break;
            case R.id.phone_amount_30:
                box30.setChecked(true);
                amount = "30";
                break;
            case R.id.phone_amount_50:
                box50.setChecked(true);
                amount = "50";
                break;
            case R.id.phone_amount_100:
                box100.setChecked(true);
                amount = "100";
                break;
            case R.id.phone_amount_200:
                box200.setChecked(true);
                amount = "200";
                break;
            case R.id.phone_amount_300:
                box300.setChecked(true);
                amount = "300";
                break;
            case R.id.phone_amount_500:
                box500.setChecked(true);
                amount = "500";
                break;
            case R.id.phone_submit_btn:
                // The checks run in order (empty, length, balance present, balance sufficient,
                // password set), and each failure shows a toast and stops.
                phone = phoneInput.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showToastText(resources.getString(R.string.hint_input_phonenumber));
                    return;
                }
                // The length must be exactly 11 characters after trimming, so a number typed with
                // inner spaces, such as "123 4567 8901" (13 characters), is rejected.
                if (!(phone.length() == 11)) {
                    showToastText(resources.getString(R.string.notice_phone_num));
                    return;
                }
                if (TextUtils.isEmpty(AppUtils.getApp().getUserInfo().withdrawMoney)) {
                    showToastText("平台余额不足,请及时充值。");
                    return;
                }
                // withdrawMoney must parse as a number here. For example, a balance of "25.5" and
                // an amount of "30" give 25.5 < 30, so submission stops.
                if (Double.parseDouble(AppUtils.getApp().getUserInfo().withdrawMoney) < Double.parseDouble(amount)) {
                    showToastText("平台余额不足,请充值后再缴。");
                    return;
                }
                // A flag of 1 opens the password dialog. Any other value shows the set-password
                // prompt, and closing it through hideDialog opens the settings screen.
                if (AppUtils.getApp().getUserInfo().isWithdrawPassword.intValue() == 1) {
                    passwordDialog = new PasswordDialog(this);
                    passwordDialog.setCallback(this);
                    passwordDialog.show("充值密码", "", "请输入6位密码:");
                } else {
                    showConfirmDialog("请先设置支付密码！", "取消", "设置");
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
