/*
 * Shows one life-fee record in detail. The LoanStatus passed in the starting intent fills the
 * amount, head-count, period and status labels. On resume, the project's worker groups are
 * requested and shown in an expandable list whose header taps go to LifeCostGroupClickBlocker.
 */
package com.prireno.function.menu.applylivingcost;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quasavex.frame.KActivity;
import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.SWTitleBar;
import com.prireno.common.model.adapter.LifeCostExpandableAdapter;
import com.prireno.common.model.entity.LoanStatus;
import com.prireno.common.view.MyExpandListView;
import com.prireno.http.ApiRequestParams;
import com.prireno.http.HttpHelper;

import java.util.ArrayList;
import java.util.List;

public class FormanLifeCostDetailAct extends KActivity implements View.OnClickListener {

    /**
     * sw act 个人-申请生活费-领取记录-明细
     */
    private TextView totalAmountText;
    private TextView peopleCountText;
    private TextView periodText;
    private TextView statusText;

    /**
     * Set true in onInitData and checked on each resume before requesting the groups.
     */
    boolean needsLoad;


    public List memberGroups = new ArrayList<>();
    MyExpandListView memberList;
    LifeCostExpandableAdapter memberAdapter;
    /**
     * Read from the "LifeFeeRecordEntity" extra. showRecord dereferences it, so the
     * starting intent must carry this extra.
     */
    LoanStatus lifeFeeRecord;

    /**
     * Same endpoint and parameters as the apply screen's group request, but
     * LifeCostDetailListCallback receives the response.
     */
    private void loadLoanList() {
        ApiRequestParams params = new ApiRequestParams();
        params.addParam("proid", AppUtils.getApp().getProjectId().toString());
        params.addParam("typeofwork", "");
        HttpHelper.post("front/superworker/SwPorjectOrgInfoAPI/serchForemanAlimonyLoanList.do", new LifeCostDetailListCallback(FormanLifeCostDetailAct.this, FormanLifeCostDetailAct.this), params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sw_foreman_life_cost_detail_layout;
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        // Must be read before showRecord runs at the end of this method.
        lifeFeeRecord = (LoanStatus) getIntent().getSerializableExtra("LifeFeeRecordEntity");
        needsLoad = true;
        SWTitleBar titleBar = (SWTitleBar) findView(R.id.app_title_bar);
        titleBar.setCenterTitle(resources.getString(R.string.sw_page_title_life_fee_detail));
        titleBar.setTrailingIconVisibility(View.GONE);
        titleBar.setBackListener(new LifeCostDetailFinishListener(this));
        totalAmountText = (TextView) findView(R.id.tv_record_total_count);
        peopleCountText = (TextView) findView(R.id.tv_record_total_number);
        periodText = (TextView) findView(R.id.tv_record_time_period);
        statusText = (TextView) findView(R.id.tv_generate_status);
        memberList = (MyExpandListView) findViewById(R.id.sw_foreman_life_fee_list);
        memberAdapter = new LifeCostExpandableAdapter(FormanLifeCostDetailAct.this, memberGroups);
        memberList.setAdapter(memberAdapter);
        // Runs after all four labels are bound, since it writes to each of them.
        showRecord();

    }

    @Override
    protected void onViewReady() {
        memberList.setOnGroupClickListener(new LifeCostGroupClickBlocker(this));


    }

    public void showRecord() {

        totalAmountText.setText(lifeFeeRecord.loanMoney + "元");
        peopleCountText.setText(lifeFeeRecord.loanTotalPeople + "人");
        periodText.setText(lifeFeeRecord.loanBeginTime);
        statusText.setText(lifeFeeRecord.loanState);
        // A status of "已发放" gets a light grey background and any other status gets green; equals
        // is called on loanState, so it must not be null.
        if(lifeFeeRecord.loanState.equals("已发放")){
        statusText.setBackgroundColor(resources.getColor(R.color.light_grey));
        }else{
        statusText.setBackgroundColor(resources.getColor(R.color.green));

        }


    }

    @Override
    public void onClick(View v) {


    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needsLoad) {
            loadLoanList();
        }
    }
}
