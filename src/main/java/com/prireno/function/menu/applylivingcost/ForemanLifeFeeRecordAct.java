/*
 * Lists the current project member's life-fee collection records without paging. onInitData sets
 * up the title bar and binds records to a SimpleListAdapter. onResume posts the history request
 * while needsLoad is true. LifeFeeRecordLoadCallback then refills records, toggles the empty
 * placeholder and clears needsLoad, so later resumes skip the request.
 */
package com.prireno.function.menu.applylivingcost;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quasavex.frame.KActivity;
import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.SWTitleBar;
import com.prireno.common.model.adapter.SimpleListAdapter;
import com.prireno.http.ApiRequestParams;
import com.prireno.http.HttpHelper;

import java.util.ArrayList;
import java.util.List;

public class ForemanLifeFeeRecordAct extends KActivity implements View.OnClickListener {

    /**
     * sw act 个人-申请生活费-领取记录
     */
    private ListView recordList;
    boolean needsLoad;
    SimpleListAdapter recordAdapter;
    /**
     * Shared by the adapter and the load callback, which clears and refills this same list.
     */
    List records = new ArrayList<>();
    TextView emptyView;

    // 领取记录界面的记录不带分页的数据
    private void loadRecords() {

        ApiRequestParams params = new ApiRequestParams();
        // toString is called on both ids from the app object, so the project and member ids must
        // already be set when this screen loads.
        params.addParam("proid", AppUtils.getApp().getProjectId().toString());
        params.addParam("userid", AppUtils.getApp().getMemberId().toString());
        HttpHelper.post("front/superworker/SwLoanInfoAPI/serchForAlLoanHistoryList.do", new LifeFeeRecordLoadCallback(this, ForemanLifeFeeRecordAct.this), params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sw_foreman_apply_life_fee_record_layout;
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        needsLoad = true;
        SWTitleBar titleBar = (SWTitleBar) findView(R.id.app_title_bar);
        titleBar.setCenterTitle(resources.getString(R.string.sw_page_title_apply_life_fee_record));
        titleBar.setTrailingIconVisibility(View.GONE);
        titleBar.setBackListener(new LifeFeeRecordBackListener(this));
        emptyView = (TextView) findView(R.id.recordListEmptyPlaceholder);
        recordList = (ListView) findView(R.id.sw_record_list);
        recordAdapter = new SimpleListAdapter(ForemanLifeFeeRecordAct.this, records);

        recordList.setAdapter(recordAdapter);

    }

    @Override
    protected void onViewReady() {
        // Row taps go to LifeFeeRecordItemClickListener, which is wired once the views are ready.
        recordList.setOnItemClickListener(new LifeFeeRecordItemClickListener(this));

    }

    @Override
    public void onClick(View v) {


    }

    @Override
    protected void onResume() {
        super.onResume();
        // needsLoad starts true in onInitData, so the first resume always requests the records.
        if (needsLoad) {
            loadRecords();
        }
    }
}
