/*
 * Screen listing refund records. onInitData sets up the title bar, the empty view and a
 * SimpleAmountAdapter over the items list, and sets needLoad. onResume posts the detail request
 * while needLoad is true. RefundDetailListLoader fills items and clears needLoad, so later resumes
 * keep the loaded list instead of requesting again.
 */
package com.prireno.function.menu.refund;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quasavex.frame.KActivity;
import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.SWTitleBar;
import com.prireno.common.model.adapter.SimpleAmountAdapter;
import com.prireno.common.model.entity.AmountItem;
import com.prireno.common.view.MyListView;
import com.prireno.http.ApiRequestParams;
import com.prireno.http.HttpHelper;

import java.util.ArrayList;
import java.util.List;

public class RefundDetailAct extends KActivity implements View.OnClickListener{

	private MyListView listView;
	SimpleAmountAdapter adapter;
	/**
	 * Owned here but cleared and refilled by RefundDetailListLoader. The adapter is built over
	 * this same list instance.
	 */
	List<AmountItem> items = new ArrayList<AmountItem>();
	TextView emptyView;
	boolean needLoad;
	 
	 private void loadRefundDetail(){
		 	ApiRequestParams params = new ApiRequestParams();
			// Project and member ids are read from the app singleton at request time and sent as
			// strings.
			params.addParam("proid",AppUtils.getApp().getProjectId().toString());
			params.addParam("userid",AppUtils.getApp().getMemberId().toString());
			// The list loader is given this activity both as the target to fill and as the context
			// for its loading handling.
			HttpHelper.post("front/superworker/SwRefundInfoAPI/refundInfoDetail.do", new RefundDetailListLoader(this, this), params);
	 }
	 
	 @Override
	 protected void onViewReady() {
	 	super.onViewReady();
	 }

	 @Override
	 protected void onResume() {
	 	super.onResume();
	 	// needLoad is cleared only by a successful list response, so a failed request is sent
	 	// again on the next resume.
	 	if(needLoad)
	 		loadRefundDetail();
	 }

	@Override
	protected int getLayoutId() {
		return R.layout.activity_advance_record;
	}

	@Override
	protected void onInitData(Bundle savedInstanceState) {
		needLoad = true;
		SWTitleBar titleBar = (SWTitleBar)findView(R.id.title_bar);
		titleBar.setCenterTitle(resources.getString(R.string.refund_record_title));
		titleBar.setTrailingIconVisibility(View.GONE);
		titleBar.setBackListener(new RefundDetailFinishAction(this));
		emptyView = (TextView)findView(R.id.empty);
		listView =(MyListView)findView(R.id.list_view);
		adapter = new SimpleAmountAdapter(this, this.items);
		listView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
	}


}
