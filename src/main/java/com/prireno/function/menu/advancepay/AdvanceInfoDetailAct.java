/*
 * Screen that lists income amounts for one loan. onInitData reads the loan id from the intent's
 * "id" extra, sets up the title bar and binds an AmountAdapter over dataList; each onResume then
 * posts the member, project and loan ids, and InfoDetailLoadCallback handles the response.
 */
package com.prireno.function.menu.advancepay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quasavex.frame.KActivity;
import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.SWTitleBar;
import com.prireno.common.model.adapter.AmountAdapter;
import com.prireno.common.view.MyListView;
import com.prireno.http.ApiRequestParams;
import com.prireno.http.HttpHelper;

import java.util.ArrayList;
import java.util.List;

public class AdvanceInfoDetailAct extends KActivity {
	private MyListView listView;
	TextView totalText;
	AmountAdapter adapter;
	
	List dataList = new ArrayList();
	private String loanId = "";
	/**
	 * Set true in onInitData and never cleared in this class, so every resume reloads the records.
	 */
	boolean shouldLoad;
		@Override
	protected int getLayoutId() {
		return R.layout.activity_advance_earning_detail;
	}

	@Override
	protected void onInitData(Bundle savedInstanceState) {
		shouldLoad = true;
		Intent intent = getIntent();
		if(intent != null)
		loanId = intent.getStringExtra("id");
		SWTitleBar titleBar = (SWTitleBar) findView(R.id.titlebar);
		titleBar.setCenterTitle(resources.getString(R.string.lbl_earning_detail));
		titleBar.setTrailingIconVisibility(View.GONE);
		titleBar.setBackListener(new InfoDetailFinishListener(this));
		totalText = (TextView) findView(R.id.tv_amount);
		listView = (MyListView)findView(R.id.list);
		adapter = new AmountAdapter(this, dataList);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onViewReady() {
		super.onViewReady();
	}
	private void loadIncomeRecords(){
		ApiRequestParams params = new ApiRequestParams();
		params.addParam("userid", AppUtils.getApp().getMemberId());
		params.addParam("proid", AppUtils.getApp().getProjectId());
		params.addParam("loanid", loanId);
		HttpHelper.post("front/superworker/SwMakedailyRecordAPI/showSubLoanInComeMoney.do", new InfoDetailLoadCallback(this,this), params);
	}
	@Override
	protected void onResume() {
		super.onResume();
		if(shouldLoad){
			loadIncomeRecords();
		}
	}
}
