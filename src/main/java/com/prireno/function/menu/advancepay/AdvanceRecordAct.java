/*
 * Lists the current member's advance application records for the current project. onInitData
 * titles the screen, hides the title bar's trailing icon and binds AdvanceRecordAdapter to the
 * shared records list. onResume posts the record request with the project and member ids whenever
 * needsReload is true, and AdvanceRecordLoadCallback receives the reply.
 */
package com.prireno.function.menu.advancepay;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quasavex.frame.KActivity;
import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.SWTitleBar;
import com.prireno.common.model.adapter.AdvanceRecordAdapter;
import com.prireno.common.view.MyListView;
import com.prireno.http.ApiRequestParams;
import com.prireno.http.HttpHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请记录
 */
public class AdvanceRecordAct extends KActivity implements View.OnClickListener {

    /**
     * Backing list for recordAdapter; the adapter is created over this same instance.
     */
    List records = new ArrayList();
    TextView emptyView;
    private MyListView recordList;
    AdvanceRecordAdapter recordAdapter;

    /**
     * Starts true in onInitData, so the first onResume loads; later resumes load again while it
     * stays true.
     */
    public boolean needsReload; // 是否重新加载数据

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advance_record;
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        needsReload = true;
        SWTitleBar titleBar = (SWTitleBar) findView(R.id.title_bar);
        titleBar.setCenterTitle(resources.getString(R.string.advance_record));

        titleBar.setTrailingIconVisibility(View.GONE);
        titleBar.setBackListener(new AdvanceRecordBackListener(this));

        emptyView = (TextView) findView(R.id.empty);
        recordList = (MyListView) findView(R.id.list_view);

        recordAdapter = new AdvanceRecordAdapter(this, records);
        recordList.setAdapter(recordAdapter);

    }

    /**
     * Both ids come from the app object, and toString is called on each, so neither may be null.
     */
    private void loadRecords() {
        ApiRequestParams params = new ApiRequestParams();
        params.addParam("proid", AppUtils.getApp().getProjectId().toString());// 项目id
        params.addParam("userid", AppUtils.getApp().getMemberId().toString());// 用户id
        HttpHelper.post("front/superworker/SwLoanInfoAPI/serchSuboanRecordList.do",
                new AdvanceRecordLoadCallback(this, this), params);
    }

    @Override
    protected void onViewReady() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needsReload) {
            loadRecords();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
