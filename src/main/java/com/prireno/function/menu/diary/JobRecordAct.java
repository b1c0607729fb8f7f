/*
 * Lists the user's work records for the current project in an expandable list. On each resume
 * while loadPending is set it posts the project and member ids, and JobRecordCallback handles the
 * reply. records backs the adapter, and recordIds holds one diary id per record for the
 * child-click listener.
 */
package com.prireno.function.menu.diary;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.quasavex.frame.KActivity;
import com.prireno.R;
import com.prireno.common.SWTitleBar;
import com.prireno.common.AppUtils;
import com.prireno.common.model.adapter.ExpandableInfoAdapter;
import com.prireno.http.ApiRequestParams;
import com.prireno.http.HttpHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @ClassName: JobRecordAct
 * @Description: 本月工作记录还有查看信息
 */
public class JobRecordAct extends KActivity {
    TextView titleView;
    ExpandableListView recordList;
    ExpandableInfoAdapter recordAdapter;
    /**
     * This list is handed to ExpandableInfoAdapter, so its contents are what the list shows.
     */
    public List records = new ArrayList();
    /**
     * The diary id of each record, in the order of records.
     */
    List recordIds = new ArrayList();
    /**
     * onInitData sets this to true, so the first onResume sends a request.
     */
    boolean loadPending;

    /**
     *  @method 查找录入的工作信息
     */
    private void loadRecords() {
        ApiRequestParams params = new ApiRequestParams();
        // The project id is sent as a string and the member id as it is returned.
        params.addParam("proid", AppUtils.getApp().getProjectId().toString());
        params.addParam("userid",  AppUtils.getApp().getMemberId());
        HttpHelper.post("front/superworker/SwWorkBookApi/serWorkBook.do", new JobRecordCallback(this, this),
                params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sw_diary_record;
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        loadPending = true;
        SWTitleBar mTitleBar = (SWTitleBar) findView(R.id.main_title_bar);
        mTitleBar.setCenterTitle(resources.getString(R.string.record_of_month_menu_item));
        mTitleBar.setTrailingIconVisibility(View.GONE);
        mTitleBar.setBackListener(new JobRecordBackListener(this));
        titleView = (TextView) findView(R.id.title);
        recordList = (ExpandableListView)findView(R.id.lv_information_list);
        // The adapter gets records itself, so changes to that list show after the adapter is
        // refreshed.
        recordAdapter = new ExpandableInfoAdapter(this,records);
        recordList.setAdapter(recordAdapter);
    }

    @Override
    protected void onViewReady() {
        // Child clicks go to RecordChildClickListener, which receives this activity and its record
        // lists.
        recordList.setOnChildClickListener(new RecordChildClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume while the flag is true sends the request again.
        if (loadPending) {
            loadRecords();
        }
    }
}
