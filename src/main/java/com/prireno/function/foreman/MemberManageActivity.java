/*
 * Manages the members of the current project, shown in an expandable list of worker groups. Users
 * can filter by enabled state or by work type, and can enable or disable the checked members
 * through the server. onResume loads the work-type dictionary and the member list while their
 * flags are set. A filter click marks which filter is active and opens a popup, then
 * onOtherItemSelected applies the picked position and reloads the workers with the current
 * openStateCode and workTypeCode.
 */
package com.prireno.function.foreman;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quasavex.frame.KActivity;
import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.SWTitleBar;
import com.prireno.common.model.adapter.MemberExpandableAdapter;
import com.prireno.common.model.entity.OptionItem;
import com.prireno.common.model.entity.WorkerGroup;
import com.prireno.common.model.entity.WorkerInfo;
import com.prireno.common.view.MyExpandListView;
import com.prireno.http.ApiRequestParams;
import com.prireno.http.HttpHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MemberManageActivity extends KActivity implements View.OnClickListener {
    /* 筛选文字 */
    private TextView filterText;

    /* 筛选按钮 */
    private Button filterButton;

    /* 启用按钮 */
    private Button enableButton;

    /* 禁用按钮 */
    private Button disableButton;

    /* 添加按钮 */
    private Button addButton;

    /* 成员列表 */
    MyExpandListView memberList;

    /* 是否需要重新读取成员信息 */
    public static boolean refreshOnResume;

    /* 是否需要加载工种选择列表 */
    boolean needLoadDictionary;

    /* 成员选择列表 */
    public List members;

    /* 是否根据启用状态筛选 */
    private boolean filterByOpenState;

    /* 是否根据工作类型筛选 */
    private boolean filterByWorkType;

    /* 成员列表展开列表适配器 */
    MemberExpandableAdapter memberAdapter;

    /* 筛选选项 */
    private List filterOptions;

    List memberBackup = new ArrayList();

    /* 工种列表 */
    List workTypes = new ArrayList();

    /* 工种代码 */
    private String workTypeCode = "";

    /* 启用状态代码 */
    private Integer openStateCode = 1;

    /**
     * members and filterOptions are created here because onInitData hands members to the adapter
     * and fills filterOptions, so both must exist first.
     */
    public MemberManageActivity() {
        members = new ArrayList();
        filterOptions = new ArrayList();
    }

    /**
     * Collects the userId of every worker whose hasHid is true, across all groups, and joins them
     * with commas. For example, ids 7 and 9 build "7,9," and the trailing comma is cut to give
     * "7,9". With nothing checked it only shows a toast and sends no request. onClick passes "1"
     * to enable and "0" to disable.
     */
    private void updateMemberState(String openState) {
        StringBuffer sb = new StringBuffer();
        for (Iterator iterator = members.iterator(); iterator.hasNext(); ) {
            WorkerGroup memberGroup = (WorkerGroup) iterator.next();
            for (WorkerInfo memberEntity : (List<WorkerInfo>) memberGroup.people) {
                if (memberEntity.hasHid == true) {
                    sb.append(memberEntity.userId).append(",");
                }
            }
        }
        String useIdStr = sb.toString().trim();

        if (TextUtils.isEmpty(useIdStr)) {
            showToastText("未选中任何信息.");
        } else {
            useIdStr = useIdStr.substring(0, sb.toString().length() - 1);

            ApiRequestParams params = new ApiRequestParams();
            params.addParam("proid", AppUtils.getApp().getUserInfo().proId);
            params.addParam("listuserid", useIdStr);
            params.addParam("openprojectstate", openState);
            HttpHelper.post("front/superworker/SwPorjectOrgInfoAPI/editMemberState.do",
                    new MemberStateCallback(this, this), params);
        }
    }

    /*
     * 获取成员列表
     */
    final void loadWorkers() {
        // Sends the current filters along with an empty search condition; at first that is
        // openStateCode 1 and an empty work type. The project id must be non-null because toString
        // is called on it.
        ApiRequestParams params = new ApiRequestParams();
        params.addParam("proid", AppUtils.getApp().getProjectId().toString());
        params.addParam("isOpenprojectstate", openStateCode);
        params.addParam("typeofwork", workTypeCode);
        params.addParam("searchconditon", "");
        HttpHelper.post("front/superworker/SwPorjectOrgInfoAPI/findWokerList.do",
                new WorkerListCallback(this, this), params);
    }

    /**
     * Requests the dictionary group "typeofwork". The choose_button popup builds its labels from
     * the description of each entry in workTypes.
     */
    private void loadWorkTypes() {
        HttpHelper.post("front/superworker/DataDictionaryAPI/getDataDictionaryDescribe.do",
                new WorkTypeCallback(this, this), "groupCode", "typeofwork");
    }

    /**
     * onClick calls this before its switch, so when a popup selection arrives at most one of the
     * two flags is set.
     */
    private void resetFilterFlags() {
        filterByOpenState = false;
        filterByWorkType = false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_manage;
    }

    @Override
    protected void onInitData(Bundle bundle) {
        // Both flags start true, so the first onResume loads the work types and the member list.
        // refreshOnResume is static and is shared by every instance of this activity.
        refreshOnResume = true;
        needLoadDictionary = true;

        SWTitleBar titleBar = (SWTitleBar) findView(R.id.titlebar);
        titleBar.setCenterTitle(resources.getString(R.string.member_manage_title));
        titleBar.setTrailingIcon(R.drawable.wallet_detail_withdraw);
        titleBar.setBackListener(new MemberTitleBackListener(this));
        titleBar.setRightListener(new MemberTitleRightListener(this));

        filterText = (TextView) findView(R.id.choose_text);
        filterButton = (Button) findView(R.id.choose_button);
        enableButton = (Button) findView(R.id.enable_button);
        disableButton = (Button) findView(R.id.disable_button);
        addButton = (Button) findView(R.id.add_button);
        memberList = (MyExpandListView) findViewById(R.id.left_listView);

        memberAdapter = new MemberExpandableAdapter(this, members);
        memberList.setAdapter(memberAdapter);

        memberList.setOnGroupClickListener(new MemberGroupClickListener(this));

        // The index of each option in this array becomes openStateCode directly. For example,
        // picking the first entry sends isOpenprojectstate 0.
        String[] options = resources.getStringArray(R.array.filter_options_array);
        for (String option : options) {
            filterOptions.add(option);
        }
    }

    @Override
    protected void onViewReady() {
        findViewById(R.id.choose_layout).setOnClickListener(this);
        filterText.setOnClickListener(this);
        filterButton.setOnClickListener(this);
        enableButton.setOnClickListener(this);
        disableButton.setOnClickListener(this);
        addButton.setOnClickListener(this);

        memberList.setOnChildClickListener(new MemberChildClickListener(this));
    }

    /**
     * position is read by whichever filter flag onClick set. For the enabled-state filter it is
     * stored as the code; for the work-type filter it is looked up in workTypes. If neither flag
     * is set, the workers are reloaded with the filters unchanged.
     */
    @Override
    protected void onOtherItemSelected(int position) {
        if (filterByOpenState) {
            openStateCode = position;
        } else if (filterByWorkType) {
            workTypeCode = ((OptionItem) workTypes.get(position)).value;
        }
        loadWorkers();
    }

    @Override
    protected void hideDialog() {
        // Closing the dialog also closes this screen.
        super.hideDialog();
        finish();
    }

    @Override
    public void onClick(View v) {
        resetFilterFlags();

        switch (v.getId()) {
            case R.id.enable_button:
                updateMemberState("1");
                break;
            case R.id.disable_button:
                updateMemberState("0");
                break;
            case R.id.add_button:
                // Sets the reload flag so the member list is fetched again when this screen
                // resumes after adding an employee.
                refreshOnResume = true;
                openActivity(AddEmployeeActivity.class);
                break;
            case R.id.choose_layout:
            case R.id.choose_text:
                filterByOpenState = true;
                showPopupList(filterText, Gravity.BOTTOM, filterText,
                        filterOptions, "");
                break;
            case R.id.choose_button:
                filterByWorkType = true;
                // The names are built in the same order as workTypes, so the position chosen in
                // the popup maps straight back to an entry in onOtherItemSelected.
                List names = new ArrayList();
                for (Object type : workTypes) {
                    names.add(((OptionItem) type).description);
                }
                showPopupList(filterButton, Gravity.BOTTOM, filterButton, names, "");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each request runs only while its flag is true; nothing in this class sets either flag
        // back to false.
        if (needLoadDictionary != false) {
            loadWorkTypes();
        }

        if (refreshOnResume != false) {
            loadWorkers();
        }
    }
}
