/*
 * Screen for inviting a project member. onInitData picks the invitee type from the launching
 * intent and binds the title bar and inputs; onViewReady then attaches the phone watcher and the
 * submit listener, so the views must already be found. PhoneInputWatcher receives this activity,
 * which offers checkIfMember to look up a phone and clearMember to drop the result. Submitting
 * checks the name and an 11-character phone, then posts the invitation with memberInfo's sex and
 * the current app user and project. hideDialog is overridden so that closing the dialog also
 * closes the screen.
 */
package com.prireno.function.foreman;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.quasavex.frame.KActivity;
import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.SWTitleBar;
import com.prireno.common.model.entity.WorkerInfo;
import com.prireno.http.ApiRequestParams;
import com.prireno.http.HttpHelper;

/**
 * Invites a member to the current project by name and phone. A team leader (extra "activity" =
 * "TeamLeader") adds foremen, everyone else adds workers. A phone of a registered member fills in
 * the name.
 */
public class AddEmployeeActivity extends KActivity implements View.OnClickListener {
    /* 姓名 */
    EditText nameInput;

    /* 手机号 */
    EditText phoneInput;

    /* 提交按钮 */
    private Button submitButton;

    /* 按手机号查到的成员, 未查到时为默认值 */
    WorkerInfo memberInfo = new WorkerInfo();

    /* 被邀请人的用户类型 */
    private String inviteeType = "WORKER";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_employee;
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        // The literal's equals is used, so a missing extra compares with null and leaves the type
        // as WORKER.
        if ("TeamLeader".equals(getIntent().getSerializableExtra("activity"))) {
            inviteeType = "FOREMAN";
        }
        SWTitleBar titleBar = (SWTitleBar) findView(R.id.titlebar);
        titleBar.setCenterTitle(inviteeType.equals("FOREMAN") ? "添加工长" : "添加工人");
        titleBar.setTrailingIconVisibility(View.GONE);
        titleBar.setBackListener(new AddEmployeeFinishListener(this));

        nameInput = (EditText) findView(R.id.name_input);
        phoneInput = (EditText) findView(R.id.phone_input);
        submitButton = (Button) findView(R.id.submit_button);
    }

    @Override
    protected void onViewReady() {
        phoneInput.addTextChangedListener(new PhoneInputWatcher(this));
        submitButton.setOnClickListener(this);
    }

    /*
     * 查询该手机号是否已注册
     */
    void checkIfMember(String phone) {
        // Sends the phone as "cellphone"; the reply goes to EmployeeQueryCallback, which is given
        // this activity.
        HttpHelper.post("front/superworker/SwMembersAPI/getMemberInfo.do",
                new EmployeeQueryCallback(this, this), "cellphone", phone);
    }

    /*
     * 手机号不再完整时, 忘掉已查到的成员
     */
    void clearMember() {
        // A fresh WorkerInfo replaces the found member, so that member's sex is not sent with a
        // different phone.
        memberInfo = new WorkerInfo();
        nameInput.setText("");
    }

    @Override
    public void onClick(View v) {
        String name = nameInput.getText().toString().trim();
        String phone = phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToastText("请输入姓名");
        } else if (phone.length() != 11) {
            showToastText("请输入11位手机号");
        } else {
            ApiRequestParams params = new ApiRequestParams();
            // sex comes from memberInfo; with no lookup it is whatever a new WorkerInfo holds.
            params.addParam("sex", memberInfo.sex);
            // dailyfee, identityid and typeofwork are sent as empty strings.
            params.addParam("dailyfee", "");
            // The inviter is the app's current member and user type, and the project is the app's
            // current one.
            params.addParam("userid", AppUtils.getApp().getMemberId());
            params.addParam("usertype", AppUtils.getApp().getUserType());
            params.addParam("identityid", "");
            params.addParam("typeofwork", "");
            params.addParam("binvitname", name);
            params.addParam("proid", AppUtils.getApp().getProjectId());
            params.addParam("proname", AppUtils.getApp().getProjectName());
            // FOREMAN or WORKER, as decided in onInitData.
            params.addParam("busertype", inviteeType);
            params.addParam("cellphone", phone);
            HttpHelper.post("front/superworker/SwAddProjectAPI/invitationInfo.do",
                    new EmployeeInviteCallback(this, this), params);
        }
    }

    @Override
    protected void hideDialog() {
        // "返回列表" in the success dialog closes this screen; its caller reloads on resume.
        super.hideDialog();
        // Calls finish after the base class has hidden the dialog.
        finish();
    }
}
