/*
 * Shows the current project's contacts as expandable groups and lets the user search them or add
 * members. onInitData wires the title bar, views and adapter, and hides or relabels the add-worker
 * button by user type. It also sets needRefresh so onResume fetches the list. The fetch posts to
 * one of two endpoints chosen by user type; ContactsLoadCallback refills groups and clears the
 * flag, and SearchTextWatcher hands the adapter filtered copies. Screens opened from here set the
 * static needRefresh to force a reload on return.
 */
package com.prireno.function.menu.contacts;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasavex.frame.KActivity;
import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.SWTitleBar;
import com.prireno.common.model.entity.ProjectRegion;
import com.prireno.common.utils.ImageUtils;
import com.prireno.function.menu.project.ProMemAddAct;
import com.prireno.function.menu.clocknum.adapter.WorkerInfoAdapter;
import com.prireno.http.ApiRequestParams;
import com.prireno.http.HttpHelper;

import java.util.ArrayList;
import java.util.List;

public class ContactsListAct extends KActivity implements View.OnClickListener {
	private ImageView avatarView;
	private TextView projectNameView;
	public ExpandableListView contactsList;
	private Button addWorkerButton, addMemberButton;
	EditText searchEdit;

	/**
	 * Static, so other screens such as MemberAddAct can ask for a reload before this one resumes;
	 * it is read in onResume.
	 */
	public static boolean needRefresh;
	/**
	 * Full fetched list of WorkerGroup. The search filter reads it but never changes it, so
	 * clearing the search restores every group.
	 */
	List groups = new ArrayList();
	public String projectName = "";
	public WorkerInfoAdapter adapter;

	@Override
	protected int getLayoutId() {
		return R.layout.m_contacts_activity;
	}

	@Override
	protected void onInitData(Bundle bundle) {
		// Set here so the next onResume loads the contacts.
		needRefresh = true;
		SWTitleBar mTitleBar = (SWTitleBar) findView(R.id.m_swtitlebar);
		mTitleBar.setCenterTitle(resources.getString(R.string.mn_project_add_member_warning));
		mTitleBar.setTrailingIconVisibility(View.GONE);
		mTitleBar.setBackListener(new ContactsBackListener(this));

		avatarView = (ImageView) findView(R.id.photo_iv);
		projectNameView = (TextView) findView(R.id.my_contacts_project_name);
		contactsList = (ExpandableListView) findView(R.id.my_contacts_exlistview);

		addWorkerButton = (Button) findView(R.id.addWorkerButton);

		addMemberButton = (Button) findView(R.id.addMemberButton);
		searchEdit = (EditText) findView(R.id.search_et);
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));

		projectName = AppUtils.getApp().getProjectName();
		projectNameView.setText(projectName);

		bindAdapter();
		// WORKER users get no add-worker button, while FOREMAN and SUBCONTRACTCOM get their own
		// labels; any other type keeps the layout's text.
		if (AppUtils.getApp().getUserType().equals("WORKER")) {
			addWorkerButton.setVisibility(View.GONE);
		} else if (AppUtils.getApp().getUserType().equals("FOREMAN")) {
			addWorkerButton.setText("添加工人");
		} else if (AppUtils.getApp().getUserType().equals("SUBCONTRACTCOM")) {
			addWorkerButton.setText("添加工长");
		}
	}

	@Override
	protected void onViewReady() {
		addMemberButton.setOnClickListener(this);
		addWorkerButton.setOnClickListener(this);
	}

	// Binds the contacts adapter to the expandable list
	public void bindAdapter() {
		adapter = new WorkerInfoAdapter(ContactsListAct.this, groups);
		contactsList.setAdapter(adapter);
		// The group click listener returns false, so the list still expands and collapses groups
		// on its own.
		contactsList.setOnGroupClickListener(new GroupClickListener(this));
	}

	// Loads the phone contacts of the current project
	private void loadContacts() {
		ApiRequestParams params = new ApiRequestParams();
		params.addParam("usertype", AppUtils.getApp().getUserType());
		params.addParam("proid", AppUtils.getApp().getUserInfo().proId);
		String url = "front/superworker/SwPorjectOrgInfoAPI/subPhoneContacts.do";
		// The three listed user types use the serPhoneContacts endpoint; every other type uses
		// subPhoneContacts.
		if (AppUtils.getApp().getUserType().equals("ARCHITECTURECOM") || AppUtils.getApp().getUserType().equals("ARCHITECTURECOMCEO")
				|| AppUtils.getApp().getUserType().equals("SERVICECOM")) {
			url = "front/superworker/SwPorjectOrgInfoAPI/serPhoneContacts.do";
		}
		HttpHelper.post(url, new ContactsLoadCallback(ContactsListAct.this, this), params);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_iv:
			loadContacts();
			break;
		case R.id.addWorkerButton:
			// Set so the list reloads when this screen resumes after the add screen closes.
			needRefresh = true;
			openActivity(MemberAddAct.class);
			break;
		case R.id.addMemberButton:
			// Builds the region from the app's current project id and the user's stored province,
			// city and area. It is passed to the member add screen as the serializable extra
			// "project".
			ProjectRegion project = new ProjectRegion();
			project.proId = AppUtils.getApp().getProjectId();
			project.provinceName = AppUtils.getApp().getUserInfo().provinceName;
			project.province = AppUtils.getApp().getUserInfo().province;
			project.cityName = AppUtils.getApp().getUserInfo().cityName;
			project.city = AppUtils.getApp().getUserInfo().city;
			project.areaName = AppUtils.getApp().getUserInfo().areaName;
			project.area = AppUtils.getApp().getUserInfo().area;
			openActivityWithSerializable(ProMemAddAct.class, project, "project");
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ImageUtils.releaseImage(avatarView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads only when flagged, so returning from a screen that set no flag keeps the current
		// list as it is.
		if (needRefresh) {
			loadContacts();
		}
	}
}
