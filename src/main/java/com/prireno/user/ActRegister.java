/*
 * Runs the sign-up screen, where the user picks an avatar and a user type, asks for an SMS code
 * for an 11-digit phone number and sets a password. User types come from the R.array.user_type
 * resource and are picked in a popup list; RegisterTypeClickListener writes selectedTypeIndex and
 * the label text. The register button checks the form, stores phone, password and code in fields,
 * and opens a confirmation dialog naming the chosen type. submitRegister later reads those fields,
 * turns the index into a role name and posts them with version and device details.
 * RegisterCodeCallback fills verificationCode, and redirectHandler opens the main screen for the
 * user's type when it gets message 1.
 */
package com.prireno.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quasavex.prefs.PreferenceStore;
import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.OnFinishListener;
import com.prireno.common.SWTitleBar;
import com.prireno.common.activity.ActivitySelectImage;
import com.prireno.common.utils.DisplayUtils;
import com.prireno.common.utils.ImageUtils;
import com.prireno.common.utils.LogUtils;
import com.prireno.common.view.adapter.TextAdapter;
import com.prireno.http.ApiRequestParams;
import com.prireno.http.HttpHelper;

import java.util.ArrayList;
import java.util.List;

public class ActRegister extends Activity implements OnClickListener,
        OnFinishListener {
    private ImageView avatarImage;
    private LinearLayout avatarLayout;
    private EditText phoneEdit;
    private EditText passwordEdit;
    EditText codeEdit;
    private EditText confirmPasswordEdit;
    private Button sendCodeButton;
    private Button registerButton;
    private LinearLayout userTypeLayout;
    /**
     * Package-visible so RegisterTypeClickListener can show the chosen type name. The dialog text
     * also quotes it.
     */
    TextView userTypeText;
    /**
     * Built once by showUserTypePopup and reused. RegisterTypeClickListener dismisses it after a
     * choice.
     */
    PopupWindow userTypePopup;
    private LayoutInflater inflater;
    /**
     * Type names in resource order, so a list position picks both the label and the index passed
     * to getRoleName.
     */
    List userTypes;
    private ListView userTypeList;
    PreferenceStore accountHistory;
    /**
     * Stays empty until the picker returns a path that can be resolved.
     */
    String avatarPath = "";
    /**
     * cellphone, password and code are filled on each register tap and read later by
     * submitRegister, so the dialog submits exactly the values that passed the checks.
     */
    private String cellphone;
    private String password;
    private String code;
    /**
     * Stays 0, the first resource entry, if the user never opens the type popup, so submitRegister
     * then sends the role for index 0.
     */
    int selectedTypeIndex = 0;
    /**
     * Written by RegisterCodeCallback. It stays empty until a send succeeds, and the register
     * checks compare against it.
     */
    String verificationCode = "";
    /**
     * Created on the first showConfirmDialog call and kept for reuse.
     */
    Dialog confirmDialog;
    private TextView dialogMessage;
    private Button dialogConfirmButton;
    private Button dialogCancelButton;
    private View popupView;
    private View popupContentView;
    final private int initialTypeIndex = 1;
    /**
     * A RegisterHandler for this activity. On message 1 it chooses the main screen from the user
     * type.
     */
    Handler redirectHandler = new RegisterHandler(this);
    /**
     * Null until a valid send. RegisterCodeCallback and onStop reset it when it is set.
     */
    CountdownTask sendCodeTask = null;

    /**
     * The inflater, content view, type list and adapter are built only on the first call. Later
     * calls just reapply the window settings and show the same popup again.
     */
    private void showUserTypePopup(View parentView) {
        if (this.userTypePopup == null) {
            if (this.inflater == null)
                this.inflater = ((LayoutInflater) getSystemService("layout_inflater"));
            this.popupContentView = this.inflater.inflate(
                    R.layout.popup_photo, null);
            this.userTypeList = ((ListView) this.popupContentView
                    .findViewById(R.id.listViewPic));
            String[] userTypeNames = getResources().getStringArray(
                    R.array.user_type);
            // Copies the resource array in order, so a list position maps straight to a type name.
            this.userTypes = new ArrayList();
            int count = userTypeNames.length;
            for (int index = 0; index < count; index++) {
                String str = userTypeNames[index];
                this.userTypes.add(str);
            }
            TextAdapter typeAdapter = new TextAdapter(this, this.userTypes);
            this.userTypeList.setAdapter(typeAdapter);
            // The window is half the screen wide. A height of -2 is WRAP_CONTENT, and the last
            // argument makes it focusable.
            this.userTypePopup = new PopupWindow(this.popupContentView,
                    DisplayUtils.getScreenWidth(getApplicationContext()) / 2,
                    -2, true);
        }
        this.userTypePopup.setFocusable(true);
        this.userTypePopup.setOutsideTouchable(true);
        // Along with outside-touchable, a background drawable lets taps outside the popup close
        // it.
        this.userTypePopup.setBackgroundDrawable(new BitmapDrawable());
        int xPos_title;
        int popupWidth = this.userTypePopup.getWidth();
        int halfParentWidth = parentView.getWidth() / 2;
        // Example: on a 1080-pixel screen the popup is 540 wide, and with a 1000-pixel parent
        // halfParentWidth is 500. That gives xPos = -270 + 250 = -20, shifting the popup 20 pixels
        // left of the parent's left edge.
        xPos_title = -popupWidth / 2 + halfParentWidth / 2;
        LogUtils.log("coder", "parentWidth:" + halfParentWidth);
        LogUtils.log("coder", "xPos:" + xPos_title);
        this.userTypePopup.showAsDropDown(parentView, xPos_title, 2);
        this.userTypeList
                .setOnItemClickListener(new RegisterTypeClickListener(this));
    }

    private void requestVerificationCode(String phone) {
        HttpHelper.post(
                "front/superworker/SwMembersAPI/sendPhoneVerificationCode.do",
                new RegisterCodeCallback(this), "phoneNum", phone);
    }

    /**
     * Reads the fields set by the last register tap that passed the checks, so it is only reached
     * through the confirmation dialog. The role name comes from AppUtils for selectedTypeIndex.
     */
    private void submitRegister() {
        String userType = AppUtils.getRoleName(this.selectedTypeIndex);
        ApiRequestParams reqparams = new ApiRequestParams();
        reqparams.addParam("cellphone", cellphone);
        reqparams.addParam("password", password);
        reqparams.addParam("usertype", userType);
        reqparams.addParam("version", AppUtils.getApp().getVersionCode());
        reqparams.addParam("versionname", AppUtils.getApp().getVersionName());
        reqparams.addParam("mobilephoneuuid", AppUtils.getApp().getTelephonyDeviceId());
        reqparams.addParam("code", code);
        HttpHelper.post(
                "front/superworker/SwMembersAPI/memberRegister.do",
                new RegisterCallback(this, this), reqparams);
    }

    /**
     * Finds the views only. onCreate calls bindListeners afterwards, so the listeners stay out of
     * this method.
     */
    protected void initViews() {
        SWTitleBar titlebar = (SWTitleBar) findViewById(R.id.title_bar);
        titlebar.setCenterTitle(R.string.title_register);
        if (this.accountHistory == null)
            this.accountHistory = new PreferenceStore(this, "");

        this.avatarLayout = ((LinearLayout) findViewById(R.id.rlAvatar));
        this.userTypeLayout = ((LinearLayout) findViewById(R.id.rlUserType));
        this.userTypeText = ((TextView) findViewById(R.id.txtUserType));
        this.avatarImage = ((ImageView) findViewById(R.id.imgAvatar));
        this.phoneEdit = ((EditText) findViewById(R.id.editPhone));
        this.codeEdit = ((EditText) findViewById(R.id.editCode));
        this.passwordEdit = ((EditText) findViewById(R.id.editPwd));
        this.confirmPasswordEdit = ((EditText) findViewById(R.id.editPwdRe));
        this.sendCodeButton = ((Button) findViewById(R.id.btnSendCode));
        this.registerButton = ((Button) findViewById(R.id.btnRegister));
    }

    /**
     * Builds the non-cancelable dialog and its view once; back and outside touches cannot close
     * it. Each call only refreshes the message text and reattaches the two button listeners before
     * showing it.
     */
    public void showConfirmDialog(String message) {

        if (inflater == null)
            this.inflater = ((LayoutInflater) getSystemService("layout_inflater"));

        if (confirmDialog == null) {
            confirmDialog = new Dialog(this, R.style.popup_dialog_style);
            confirmDialog.setCancelable(false);
            confirmDialog.setCanceledOnTouchOutside(false);

            if (this.popupView == null) {
                this.popupView = inflater.inflate(R.layout.popup_dialog_custom, null);
                dialogMessage = ((TextView) this.popupView.findViewById(R.id.textDialogTitle));
                dialogConfirmButton = ((Button) this.popupView.findViewById(R.id.btnOK));
                dialogCancelButton = ((Button) this.popupView.findViewById(R.id.btnCancel));
                // Hides the input field, so the shared dialog layout shows only a message and two
                // buttons.
                popupView.findViewById(R.id.txtInput).setVisibility(View.GONE);
                dialogConfirmButton.setText("");
                dialogCancelButton.setText("");

                confirmDialog.setContentView(this.popupView);
            }
        }
        dialogMessage.setText(message);
        dialogConfirmButton
                .setOnClickListener(new DialogDismissListener(this));
        dialogCancelButton.setOnClickListener(new RegisterSubmitListener(this));
        confirmDialog.show();
    }

    protected void bindListeners() {
        this.phoneEdit.addTextChangedListener(new RegisterPhoneWatcher(this));
        this.avatarLayout.setOnClickListener(this);
        this.sendCodeButton.setOnClickListener(this);
        this.registerButton.setOnClickListener(this);
        this.userTypeLayout.setOnClickListener(this);
    }

    @Override
    public void onFinished() {
        finish();
    }

    /**
     * Closes the dialog first if it is showing, then shows the loading indicator and posts the
     * stored registration values.
     */
    protected void confirmRegistration() {
        if ((confirmDialog != null) && (confirmDialog.isShowing())) {
            confirmDialog.dismiss();
        }
        AppUtils.showLoading(this, 20000);
        submitRegister();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 1000 is handled. Any other result leaves avatarPath
        // and the image unchanged.
        if ((resultCode == RESULT_OK) && (requestCode == 1000)) {
            this.avatarPath = ActivitySelectImage.getRealPathFromUri(this, data.getData());
            if (TextUtils.isEmpty(this.avatarPath))
                return;
            HttpHelper.displayRoundImage("file://" + this.avatarPath, this.avatarImage);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlAvatar:
                ActivitySelectImage.start(this, 640, 640.0D, true);
                break;
            case R.id.rlUserType:
                showUserTypePopup(this.userTypeLayout);
                break;
            case R.id.btnSendCode:
                // Uses the same checks as the register tap: a trimmed number that is not empty and
                // exactly 11 characters long.
                String phone = this.phoneEdit.getText().toString().trim();
                if (TextUtils.isEmpty(phone))
                    AppUtils.getApp().showToast(R.string.tip_input_phone);
                else if (phone.length() != 11)
                    AppUtils.getApp().showToast(R.string.tip_phone_length);
                else {
                    // The countdown starts before the request. RegisterCodeCallback resets it if
                    // the server reports an error.
                    this.sendCodeTask = ((CountdownTask) new CountdownTask(this.sendCodeButton,
                            getString(R.string.text_verification_code))
                            .execute());
                    requestVerificationCode(phone);
                }
                break;

            case R.id.btnRegister:
                // These fields are overwritten even when a later check fails. submitRegister only
                // runs after every check passes and the user confirms the dialog.
                cellphone = this.phoneEdit.getText().toString().trim();
                password = this.passwordEdit.getText().toString().trim();
                String confirmPassword = this.confirmPasswordEdit.getText().toString().trim();
                code = this.codeEdit.getText().toString().trim();
                // Checks stop at the first failure. Because an empty code is caught before the
                // comparison and verificationCode starts empty, registration cannot pass until a
                // code send has succeeded.
                if (TextUtils.isEmpty(cellphone))
                    AppUtils.getApp().showToast(R.string.tip_input_phone);
                else if (cellphone.length() != 11)
                    AppUtils.getApp().showToast(R.string.tip_phone_length);
                else if (TextUtils.isEmpty(password))
                    AppUtils.getApp().showToast(R.string.tip_input_pwd);
                else if (password.length() < 6)
                    AppUtils.getApp().showToast(R.string.tip_pwd_length);
                else if (TextUtils.isEmpty(code))
                    AppUtils.getApp().showToast(R.string.tip_input_verification);
                else if (!code.equals(verificationCode))
                    AppUtils.getApp().showToast(R.string.tip_verification_error);
                else if (!password.equals(confirmPassword))
                    AppUtils.getApp().showToast(R.string.tip_pwd_inconsistency);
                else {
                    // The message quotes the selected type label and warns that the choice cannot
                    // be changed once confirmed.
                    showConfirmDialog("\"" + this.userTypeText.getText() + "\"身份,\n一旦确定将无法更改,请核实!");
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        initViews();
        bindListeners();
        AppUtils.getApp().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppUtils.hideLoading();
        // Releases the avatar image along with the loading indicator when the screen is destroyed.
        ImageUtils.releaseImage(this.avatarImage);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Resets a running countdown when the screen leaves the foreground. The null check covers
        // the case where no code was ever requested.
        if (this.sendCodeTask != null)
            this.sendCodeTask.reset();
    }
}
