/*
 * A form for inviting a person to the current project by name, phone and work type. Work types
 * come from a dictionary request, and WorkTypeCallback stores them in two parallel lists: one for
 * display and one with values. reloadTypes marks the silent load on entry; after it, a load opens
 * the picker. queryMember looks up a phone, and its callback fills memberInfo and the name and
 * sets phoneRegistered, which the name field's touch listener checks. A valid form posts an
 * invitation, and hideDialog marks the contacts list for reload and closes this screen.
 */
package com.prireno.function.menu.contacts;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quasavex.frame.KActivity;
import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.SWTitleBar;
import com.prireno.common.model.entity.OptionItem;
import com.prireno.common.model.entity.WorkerInfo;
import com.prireno.http.ApiRequestParams;
import com.prireno.http.HttpHelper;

import java.util.ArrayList;
import java.util.List;

public class MemberAddAct extends KActivity implements View.OnClickListener {
    EditText nameEdit, phoneEdit;
    TextView workTypeView;
    private TextView userTypeView;
    private Button submitButton;
    /**
     * Parallel lists: index i in workTypeNames is the description of the OptionItem at index i in
     * workTypes. Index 0 is the empty "全部" entry.
     */
    List workTypeNames, workTypes;
    /**
     * Filled by MemberQueryCallback; its sex value is sent with the invitation.
     */
    WorkerInfo memberInfo = new WorkerInfo();
    private String selectedWorkType;
    /**
     * Static. True means the next work type load is the quiet load on entry and must not open the
     * picker.
     */
    public static boolean reloadTypes;
    /**
     * Set true by a successful phone lookup and false by a failed one; the name field's touch
     * listener reads it.
     */
    public boolean phoneRegistered = false;

    @Override
    protected int getLayoutId() {
        return R.layout.a_login_project_member_add;
    }

    @Override
    protected void onInitData(Bundle bundle) {
        // Set before the first onResume so that load fills the lists without showing the picker.
        reloadTypes = true;
        SWTitleBar mTitleBar = (SWTitleBar) findView(R.id.m_swtitlebar);
        mTitleBar.setCenterTitle(resources.getString(R.string.mn_project_add_member_warning));
        mTitleBar.setTrailingIconVisibility(View.GONE);
        mTitleBar.setBackListener(new MemberBackListener(this));

        nameEdit = (EditText) findView(R.id.namesEdit);
        phoneEdit = (EditText) findView(R.id.phoneEdit);
        workTypeView = (TextView) findView(R.id.workTypeText);
        userTypeView = (TextView) findView(R.id.userTypeText);
        submitButton = (Button) findView(R.id.addWorkerButton);

        workTypeNames = new ArrayList();
        workTypes = new ArrayList();
    }

    @Override
    protected void onViewReady() {
        phoneEdit.addTextChangedListener(new PhoneInputWatcher(this));
        nameEdit.setOnTouchListener(new MemberTouchListener(this));
        workTypeView.setOnClickListener(this);
        userTypeView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void onOtherItemSelected(int position) {
        // Selections are ignored while reloadTypes is set. The position indexes workTypes, so
        // position 0 picks the empty value.
        if (!reloadTypes) {
            selectedWorkType = ((OptionItem) workTypes.get(position)).value;
        }
    }

    @Override
    protected void hideDialog() {
        // Marks the contacts list so it reloads when it resumes after this screen closes.
        ContactsListAct.needRefresh = true;
        finish();
    }

    // Loads the work type dictionary
    private void loadWorkTypes() {
        HttpHelper.post("front/superworker/DataDictionaryAPI/getDataDictionaryDescribe.do", new WorkTypeCallback(this, this), "groupCode", "typeofwork");
    }

    void queryMember(String phoneNo) {
        HttpHelper.post("front/superworker/SwMembersAPI/getMemberInfo.do", new MemberQueryCallback(this, this), "cellphone", phoneNo);
    }

    // Validates the input and sends the invitation
    private void sendInvitation() {
        String memberName = nameEdit.getText().toString().trim();
        String memberPhone = phoneEdit.getText().toString().trim();

        if (TextUtils.isEmpty(memberName)) {
            showToast(R.string.mn_contacts_member_name_empty_warning);
        } else if (TextUtils.isEmpty(memberPhone)) {
            showToast(R.string.mn_contacts_member_phone_empty_warning);
        } else if (memberPhone.length() != 11) {
            showToast(R.string.mn_contacts_member_phone_length_warning);
        } else {
            ApiRequestParams requestParams = new ApiRequestParams();
            requestParams.addParam("sex", memberInfo.sex);
            // Daily fee and identity id are sent empty. typeofwork is null until a type is picked,
            // and the empty string when 全部 is chosen.
            requestParams.addParam("dailyfee", "");
            requestParams.addParam("userid", AppUtils.getApp().getMemberId());
            requestParams.addParam("usertype", AppUtils.getApp().getUserType());
            requestParams.addParam("identityid", "");
            requestParams.addParam("typeofwork", selectedWorkType);
            requestParams.addParam("binvitname", memberName);
            requestParams.addParam("proid", AppUtils.getApp().getProjectId());
            requestParams.addParam("proname", AppUtils.getApp().getProjectName());
            // The invited person's user type is always sent as WORKER.
            requestParams.addParam("busertype", "WORKER");
            requestParams.addParam("cellphone", memberPhone);
            InviteCallback icb = new InviteCallback(MemberAddAct.this, this);
            HttpHelper.post("front/superworker/SwAddProjectAPI/invitationInfo.do", icb, requestParams);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.workTypeText:
                // Opens the picker when the types are loaded. Otherwise it requests them, and
                // WorkTypeCallback opens the picker when they arrive unless reloadTypes is still
                // set.
                if (workTypeNames != null && workTypeNames.size() > 0) {
                    showPopupList(workTypeView, Gravity.BOTTOM, workTypeView, workTypeNames, "chooseUserType");
                } else {
                    loadWorkTypes();
                }
                break;
            case R.id.addWorkerButton:
                sendInvitation();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only while reloadTypes is set; a successful load clears it, so later resumes skip
        // the request.
        if (reloadTypes) {
            loadWorkTypes();
        }
    }
}
