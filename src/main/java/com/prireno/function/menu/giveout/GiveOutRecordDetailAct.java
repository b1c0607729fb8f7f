/*
 * Shows the people of one payout record. onInitData reads the record id from the launching intent
 * and wires the title bar and list view. Each onResume, while loading is still set, posts the
 * detail query for the current project and that id, and GiveOutRecordDetailCallback handles the
 * answer against this activity's fields.
 */
package com.prireno.function.menu.giveout;

import android.os.Bundle;
import android.view.View;

import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.SWTitleBar;
import com.prireno.common.view.MyListView;
import com.prireno.function.menu.giveout.adapter.GiveOutDetailListAdapter;
import com.prireno.http.ApiRequestParams;
import com.prireno.http.HttpHelper;
import com.quasavex.frame.KActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 发放记录明细: the people of one payout record (extra "id"), each with the amount paid.
 */
public class GiveOutRecordDetailAct extends KActivity {

	List items = new ArrayList();
	/** Built by GiveOutRecordDetailCallback on the first answer. */
	GiveOutDetailListAdapter adapter;
	MyListView listView;
	/** Set in onInitData and cleared by GiveOutRecordDetailCallback, so resumes retry the load. */
	boolean loading;
	private int recordId;

	@Override
	protected int getLayoutId() {
		return R.layout.act_giveout_record_detail;
	}

	@Override
	protected void onInitData(Bundle savedInstanceState) {
		loading = true;
		// A missing extra yields 0, and that 0 is then sent unchanged as the record id.
		recordId = getIntent().getIntExtra("id", 0);
		SWTitleBar titleBar = (SWTitleBar) findView(R.id.title_bar);
		titleBar.setCenterTitle(resources.getString(R.string.giveout_record_detail));
		titleBar.setTrailingIconVisibility(View.GONE);
		titleBar.setBackListener(new GiveOutRecordDetailFinishListener(this));
		listView = (MyListView) findView(R.id.list_view);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (loading) {
			ApiRequestParams params = new ApiRequestParams();
			params.addParam("proid", AppUtils.getApp().getProjectId());
			params.addParam("id", recordId);
			// recordId is set in onInitData, so this query relies on onInitData having run before
			// the first resume.
			HttpHelper.post("front/superworker/SwLoanInfoAPI/searchSerAlimonyLoanRecordDetail.do",
					new GiveOutRecordDetailCallback(this, this), params);
		}
	}
}
