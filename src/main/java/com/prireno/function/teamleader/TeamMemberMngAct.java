/*
 * Team member management screen: it shows the current project's name, a search field and a member
 * list. On each resume, while the static reloadOnResume flag is true, it fetches members for the
 * project and work type through MemberListCallback. The title bar's back and right actions and the
 * search text watcher are separate listener classes that receive this activity. The add-employee
 * button opens AddEmployeeActivity with "TeamLeader" under the key "activity".
 */
package com.prireno.function.teamleader;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quasavex.frame.KActivity;
import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.SWTitleBar;
import com.prireno.common.view.MyListView;
import com.prireno.function.foreman.AddEmployeeActivity;
import com.prireno.function.teamleader.adapter.MemberAdapter;
import com.prireno.http.ApiRequestParams;
import com.prireno.http.HttpHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 人员管理
 */
public class TeamMemberMngAct extends KActivity implements View.OnClickListener {
	private Button addEmployeeButton, searchButton;
	private TextView projectNameView, searchLabel;
	EditText searchEdit;
	MyListView memberListView;
	/**
	 * Static, so it is shared across instances and outlives them. onInitData sets it true each
	 * time this screen is created, so the first resume loads members.
	 */
	public static boolean reloadOnResume;
	public List members = new ArrayList();
	MemberAdapter memberAdapter;
	/**
	 * Starts as an empty string and is sent as typeofwork with every member request.
	 */
	private String workType = "";

	/**
	 * Posts the current project id and workType. MemberListCallback handles the reply, and it is
	 * the only place members are requested here.
	 */
	private void loadMembers() {
		ApiRequestParams requestParams = new ApiRequestParams();
		requestParams.addParam("proid", AppUtils.getApp().getProjectId()
				.toString());
		requestParams.addParam("typeofwork", workType);
		HttpHelper.post("front/superworker/SwPorjectOrgInfoAPI/serchMemberList.do",
				new MemberListCallback(this, this), requestParams);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.member_mng;
	}

	@Override
	protected void onInitData(Bundle bundle) {
		AppUtils.showLoading(activity, 1000);
		reloadOnResume = true;
		SWTitleBar subTitleBar = (SWTitleBar) findView(R.id.titlebar);
		subTitleBar.setCenterTitle(resources.getString(R.string.menu_member));
		subTitleBar.setTrailingIcon(R.drawable.btn_default_small);
		// Back and right-icon taps are handled by CloseListener and AddEmployeeListener, not by
		// onClick.
		subTitleBar.setBackListener(new CloseListener(this));
		subTitleBar.setRightListener(new AddEmployeeListener(this));

		projectNameView = (TextView) findView(R.id.pro_name);
		projectNameView.setText(AppUtils.getApp().getProjectName());
		searchLabel = (TextView) findView(R.id.search_label);
		searchEdit = (EditText) findView(R.id.search_word);
		// Text changes in the search field go to SearchWatcher, which receives this activity.
		searchEdit.addTextChangedListener(new SearchWatcher(this));
		searchButton = (Button) findView(R.id.search_btn);
		addEmployeeButton = (Button) findView(R.id.add_employee);
		memberListView = (MyListView) findViewById(R.id.my_list_view);
	}

	@Override
	protected void onViewReady() {
		searchLabel.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		addEmployeeButton.setOnClickListener(this);
	}

	/**
	 * The search label and search button are wired to this method but fall into default. Only
	 * add_employee opens a screen.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		default:
			break;
		case R.id.add_employee: {
			openActivityWithSerializable(AddEmployeeActivity.class,
					(Serializable) "TeamLeader", "activity");
			break;
		}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the first, while reloadOnResume is true, so returning
		// from another screen reloads the list.
		if (reloadOnResume) {
			loadMembers();
		}
	}
}
