/*
 * Lists this month's living-cost loans of the current project and pays out the ticked ones.
 * onInitData wires the title bar and views and binds LifemoneyAdapter to the items list. onResume
 * posts the month's list query while loading is set, and GiveoutLifemoneyListCallback answers it.
 * The select-all button flips every loan's hasHid flag and, through updateSelection, the button
 * label together. Submit joins the ids of the ticked loans into one comma-separated request, which
 * GiveoutLifemoneyCallback handles.
 */
package com.prireno.function.menu.giveout;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.SWTitleBar;
import com.prireno.common.model.entity.ProjectLoan;
import com.prireno.common.utils.DateUtils;
import com.prireno.common.view.MyListView;
import com.prireno.function.menu.giveout.adapter.LifemoneyAdapter;
import com.prireno.http.ApiRequestParams;
import com.prireno.http.HttpHelper;
import com.quasavex.frame.KActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 发放生活费 as a screen of its own: this month's loans of the project, all ticked when they
 * arrive; the ticked ones are paid out in one request. The title-bar icon opens the records.
 */
public class GiveoutLifemoneyAct extends KActivity implements View.OnClickListener {

	List items = new ArrayList();
	LifemoneyAdapter adapter;
	/** The scroll view around the list; the list callback scrolls it back to the top. */
	ScrollView listView;
	EditText searchInput;
	/** Set in onInitData and cleared by GiveoutLifemoneyListCallback, so resumes retry the load. */
	boolean loading;
	private MyListView loanList;
	private Button selectAllButton;
	private Button submitButton;
	/**
	 * Starts true, so the updateSelection call in onInitData labels the button 取消 before any loan
	 * has loaded.
	 */
	private boolean allSelected = true;

	@Override
	protected int getLayoutId() {
		return R.layout.act_giveout_lifemoney;
	}

	@Override
	protected void onInitData(Bundle savedInstanceState) {
		loading = true;
		SWTitleBar titleBar = (SWTitleBar) findView(R.id.title_bar);
		titleBar.setCenterTitle(resources.getString(R.string.giveout_lifemoney));
		titleBar.setTrailingIcon(R.drawable.list_events_icon);
		titleBar.setBackListener(new GiveoutLifemoneyFinishListener(this));
		titleBar.setRightListener(new GiveoutLifemoneyNavListener(this));
		listView = (ScrollView) findView(R.id.sv_lifemoney);
		searchInput = (EditText) findView(R.id.et_enter_name);
		selectAllButton = (Button) findView(R.id.btn_enter_name);
		submitButton = (Button) findView(R.id.btn_submit);
		loanList = (MyListView) findView(R.id.lv_list);
		// The adapter gets the same items list that onClick changes; onClick hands it back through
		// setItems after flipping the flags.
		adapter = new LifemoneyAdapter(this, items);
		loanList.setAdapter(adapter);
		updateSelection(allSelected);
	}

	@Override
	protected void onViewReady() {
		searchInput.addTextChangedListener(new GiveoutLifemoneySearchWatcher(this));
		loanList.setOnItemClickListener(new GiveoutLifemoneyItemClickListener(this));
		selectAllButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	/** Keeps the select-all button label in step: "取消" while every loan is ticked. */
	public void updateSelection(boolean selected) {
		allSelected = selected;
		selectAllButton.setText(selected ? "取消" : "全选");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_enter_name:
			// Every loan takes the opposite of the current all-selected state, so 全选 ticks them
			// all and 取消 clears them all, whatever single rows were ticked before.
			for (Object item : items) {
				((ProjectLoan) item).hasHid = !allSelected;
			}
			updateSelection(!allSelected);
			adapter.setItems(items);
			break;
		case R.id.btn_submit:
			StringBuilder ids = new StringBuilder();
			for (Object item : items) {
				if (((ProjectLoan) item).hasHid) {
					// A comma goes only before the second and later ids, so ticked ids 5 and 9
					// give "5,9".
					ids.append(ids.length() > 0 ? "," : "").append(((ProjectLoan) item).id);
				}
			}
			// With nothing ticked the id string is empty, and no request is sent.
			if (TextUtils.isEmpty(ids)) {
				showToastText("未选中任何信息");
			} else {
				ApiRequestParams params = new ApiRequestParams();
				params.addParam("proid", AppUtils.getApp().getProjectId());
				params.addParam("loanids", ids.toString());
				HttpHelper.post("front/superworker/SwLoanInfoAPI/grantAlimonyLoanManySubmit.do",
						new GiveoutLifemoneyCallback(this, this), params);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (loading) {
			ApiRequestParams params = new ApiRequestParams();
			params.addParam("proid", AppUtils.getApp().getProjectId());
			// The month is the current one in yyyy-MM form, and companyname is sent as an empty
			// string.
			params.addParam("date", DateUtils.formatNow("yyyy-MM"));
			params.addParam("companyname", "");
			HttpHelper.post("front/superworker/SwLoanInfoAPI/searchSerAlimonyLoanList.do",
					new GiveoutLifemoneyListCallback(this, this), params);
		}
	}
}
