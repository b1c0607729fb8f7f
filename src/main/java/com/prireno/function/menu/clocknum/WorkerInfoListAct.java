/*
 * Screen listing the current project's workers in expandable groups. For SUBCONTRACTCOM users,
 * onInitData reads an optional member and touch mode from the "bundle" extra, then fills the
 * header and adapter. onResume loads the list while refreshPending is set, and WorkerInfoCallback
 * clears that flag. A child tap either starts a foreman change, carried out by updateForeman from
 * hideDialog, or opens that worker's check-in details.
 */
package com.prireno.function.menu.clocknum;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.quasavex.frame.KActivity;
import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.SWTitleBar;
import com.prireno.common.model.entity.WorkerGroup;
import com.prireno.common.model.entity.WorkerInfo;
import com.prireno.function.menu.clocknum.adapter.WorkerInfoAdapter;
import com.prireno.http.ApiRequestParams;
import com.prireno.http.HttpHelper;

import java.util.ArrayList;
import java.util.List;

public class WorkerInfoListAct extends KActivity implements View.OnClickListener {
    private TextView nameText;
    TextView countText;
    private TextView workTypeText;
    private Button submitButton;
    public ExpandableListView workerList;

    /**
     * Untyped list of WorkerGroup shared with WorkerInfoAdapter and WorkerInfoCallback;
     * WorkerChildClickListener reads it by group position.
     */
    public List workerGroups = new ArrayList();
    public WorkerInfoAdapter adapter;
    private List workTypes = new ArrayList();
    /**
     * Sent as isOpenprojectstate; it starts at 1 and is replaced by the position chosen in
     * onOtherItemSelected.
     */
    private Integer projectState = 1;
    /**
     * Group passed in under "member". In "info" mode its userId filters the list, and
     * updateForeman sends it as the old foreman id.
     */
    private WorkerGroup member = null;
    WorkerInfo selectedWorker = null;

    public String touchType = "";
    /**
     * Set in onInitData and cleared by WorkerInfoCallback once a list arrives, so onResume keeps
     * reloading until one does.
     */
    public boolean refreshPending;

    private Bundle bundle;

    /**
     * Posts the foreman change for the current project, with the old id taken from member and the
     * new id from the argument. It needs member, which only the bundle path sets.
     */
    private void updateForeman(Integer foremanId) {
        ApiRequestParams params = new ApiRequestParams();
        params.addParam("proid", AppUtils.getApp().getUserInfo().proId);
        params.addParam("oldfroemenid", this.member.userId);
        params.addParam("newfroemenid", foremanId);

        HttpHelper.post("front/superworker/SwPorjectOrgInfoAPI/updateFroemen.do", new ChangeNumCallback(this, this), params);
    }

    /**
     * The userid filter is added only when a member exists and the mode is "info"; typeofwork and
     * searchconditon are always sent empty.
     */
    private void loadWorkers() {
        ApiRequestParams params = new ApiRequestParams();
        if ((this.member != null) && (this.touchType.equals("info"))) {
            params.addParam("userid", this.member.userId);
        }

        params.addParam("proid", AppUtils.getApp().getProjectId().toString());
        params.addParam("typeofwork", "");
        params.addParam("isOpenprojectstate", this.projectState);
        params.addParam("searchconditon", "");
        HttpHelper.post("front/superworker/SwPorjectOrgInfoAPI/findWokerList.do", new WorkerInfoCallback(this, this), params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.worker_info_list_act;
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        this.refreshPending = true;

        SWTitleBar ttTitleBar = (SWTitleBar) findView(R.id.sw_title_bar);

        ttTitleBar.setCenterTitle(this.resources.getString(R.string.team_info));
        ttTitleBar.setTrailingIconVisibility(8);
        ttTitleBar.setBackListener(new WorkerInfoCloseListener(this));

        this.nameText = (TextView) findView(R.id.team_info_team_leader_text);
        this.countText = (TextView) findView(R.id.sw_main_account_people_num_1);
        this.workTypeText = (TextView) findView(R.id.team_info_choose_worktype_text);
        this.submitButton = ((Button) findView(R.id.btn_team_info_ensure));
        this.workerList = ((ExpandableListView) findView(R.id.team_info_worker_list));

        // Only SUBCONTRACTCOM users read the bundle, so for other users member stays null and
        // touchType stays empty.
        if (AppUtils.getApp().getUserType().equals("SUBCONTRACTCOM")) {
            this.bundle = getIntent().getBundleExtra("bundle");
            if (this.bundle != null) {
                this.member = ((WorkerGroup) this.bundle.getSerializable("member"));
                this.touchType = ((this.bundle.getString("touch") == null) ? "" : this.bundle.getString("touch"));

                // Modify mode hides the work-type and confirm rows and retitles the screen.
                if (this.touchType.equals("modify")) {
                    findViewById(R.id.team_info_change_worktype_layout ).setVisibility(View.GONE);
                    findViewById(R.id.team_info_ensure_layout).setVisibility(View.GONE);
                    ttTitleBar.setCenterTitle(this.resources.getString(R.string.reserberchange));
                }
            }
        }
        // Runs last because it picks the header from member and touchType, which must already be
        // set.
        initWorkTypesAndAdapter();
    }

    @Override
    protected void onViewReady() {
        findViewById(R.id.team_info_choose_worktype).setOnClickListener(this);
        this.submitButton.setOnClickListener(this);
        this.workerList.setOnChildClickListener(new WorkerChildClickListener(this));
    }

    @Override
    protected void onOtherItemSelected(int pos) {
        // The chosen position becomes the project-state filter and the list reloads at once; e.g.
        // position 0 sends isOpenprojectstate 0.
        this.projectState = Integer.valueOf(pos);
        loadWorkers();
    }

    @Override
    protected void hideDialog() {
        dismissDialog();
        // Dismisses the dialog first, then changes the foreman to the selectedWorker recorded by
        // WorkerChildClickListener.
        updateForeman(this.selectedWorker.userId);
    }

    public void initWorkTypesAndAdapter() {
        String[] types = this.resources.getStringArray(R.array.worker_type);
        for (String s : types) {
            this.workTypes.add(s);
        }
        // In info mode the header shows the passed member and its totalMembers. Otherwise it shows
        // the logged-in user, with the leader label changed for SUBCONTRACTCOM users.
        if ((this.member != null) && (this.touchType.equals("info"))) {
            this.nameText.setText(this.member.realName);
            this.countText.setText(this.member.totalMembers + "人");
        } else {
            this.nameText.setText(AppUtils.getApp().getUserInfo().realName);

            if (AppUtils.getApp().getUserType().equals("SUBCONTRACTCOM")) {
                ((TextView) findViewById(R.id.team_info_team_leader)).setText("队长");
            }
        }

        this.adapter = new WorkerInfoAdapter(this, this.workerGroups);
        this.workerList.setAdapter(this.adapter);
        this.workerList.setOnGroupClickListener(new WorkerInfoGroupClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.team_info_choose_worktype:
                // Only the work-type row is handled here; a tap on the submit button reaches the
                // default branch and does nothing.
                showPopupList(this.workTypeText, Gravity.BOTTOM, this.workTypeText, this.workTypes, "");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because refreshPending is cleared only by a response that contains a list, a load
        // without a list is retried on the next resume.
        if (this.refreshPending)
            loadWorkers();
    }
}
