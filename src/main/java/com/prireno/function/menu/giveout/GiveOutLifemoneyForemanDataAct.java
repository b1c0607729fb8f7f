package com.prireno.function.menu.giveout;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.OnFinishListener;
import com.prireno.common.SWTitleBar;
import com.prireno.common.view.MyExpandListView;
import com.prireno.function.menu.giveout.adapter.GiveOutGroupAdapter;
import com.prireno.http.ApiRequestParams;
import com.prireno.http.HttpHelper;
import com.quasavex.frame.KActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 工长资料: the people under the foreman whose user id comes in extra "id", grouped by work type,
 * each with the daily living cost and the day work started.
 */
public class GiveOutLifemoneyForemanDataAct extends KActivity implements OnFinishListener {

	List groups = new ArrayList();
	GiveOutGroupAdapter adapter;
	MyExpandListView listView;
	TextView totalText;
	/** Set in onInitData and cleared by ForemanDataCallback, so resumes retry the load. */
	boolean loading;
	private int foremanId;

	@Override
	protected int getLayoutId() {
		return R.layout.act_giveout_foreman_data;
	}

	@Override
	protected void onInitData(Bundle savedInstanceState) {
		loading = true;
		foremanId = getIntent().getIntExtra("id", 0);
		SWTitleBar titleBar = (SWTitleBar) findView(R.id.title_bar);
		titleBar.setCenterTitle(resources.getString(R.string.foreman_data));
		titleBar.setTrailingIconVisibility(View.GONE);
		totalText = (TextView) findView(R.id.total_text);
		listView = (MyExpandListView) findView(R.id.exlist);
		adapter = new GiveOutGroupAdapter(this, groups);
		listView.setAdapter(adapter);
	}

	@Override
	public void onFinished() {
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (loading) {
			ApiRequestParams params = new ApiRequestParams();
			params.addParam("proid", AppUtils.getApp().getProjectId());
			params.addParam("userid", foremanId);
			HttpHelper.post("front/superworker/SwPorjectOrgInfoAPI/getSubMelist.do",
					new ForemanDataCallback(this, this), params);
		}
	}
}
