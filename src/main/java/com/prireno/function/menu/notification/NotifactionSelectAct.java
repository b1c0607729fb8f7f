/*
 * Lets the user pick recipients from an expandable list of worker groups and sends them a push
 * whose title, content and publisher come from the launching intent's "bundle" extra.
 * LoadMembersCallback fills memberGroups, the list instance the adapter was built with.
 * ChildClickListener and SelectAllListener toggle the hasHid flags on groups and members, keep
 * allSelected and the select-all label in step, and pass the list back through setGroups. The
 * confirm button collects each flagged id and posts them with sendPush, whose result
 * SendPushCallback shows in a dialog.
 */
package com.prireno.function.menu.notification;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.a.a.a.ac;
import com.quasavex.frame.KActivity;
import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.SWTitleBar;
import com.prireno.common.model.adapter.SelectableGroupAdapter;
import com.prireno.common.model.entity.WorkerGroup;
import com.prireno.common.model.entity.WorkerInfo;
import com.prireno.common.utils.LogUtils;
import com.prireno.common.view.MyExpandListView;
import com.prireno.http.HttpHelper;

import java.util.ArrayList;
import java.util.List;

public class NotifactionSelectAct extends KActivity implements
		View.OnClickListener {

	Button selectAllButton;
	private Button confirmButton;
	MyExpandListView memberListView;
	SelectableGroupAdapter memberAdapter;
	boolean needLoadMembers;
	/**
	 * Holds WorkerGroup entries whose people lists hold WorkerInfo; hasHid on either marks it as
	 * chosen.
	 */
	List memberGroups = new ArrayList();

	@Override
	protected int getLayoutId() {
		return R.layout.sw_apply_to_join_exist_project;
	}

	/**
	 * loadMembers here posts the member-list request. It runs on every resume until a
	 * response containing "list" arrives.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (needLoadMembers) {
			loadMembers();
		}
	}

	private String msgTitle = "";
	private String msgContent = "";
	private String publishers = "";
	@Override
	protected void onInitData(Bundle savedInstanceState) {
		needLoadMembers = true;
		SWTitleBar titleBar = (SWTitleBar) findView(R.id.sw_title_bar);
		titleBar.setCenterTitle(resources.getString(R.string.sw_msg_select));
		titleBar.setTrailingIconVisibility(View.GONE);
		titleBar.setBackListener(new SelectBackListener(NotifactionSelectAct.this));

		Intent intent = getIntent();
		Bundle mbundle = intent.getBundleExtra("bundle");
		if(mbundle != null){
			// Missing keys leave these null, which the TextUtils.isEmpty checks on confirm treat
			// the same as empty.
			msgTitle = mbundle.getString("title");
			msgContent = mbundle.getString("textContext");
			publishers = mbundle.getString("publishers");
		}
		
		confirmButton = (Button)findView(R.id.sw_select_confirm);
		selectAllButton = (Button)findView(R.id.sw_select_select_all);
		memberListView = (MyExpandListView)findView(R.id.sw_apply_to_join_exist_expand_list_view);
		memberAdapter = new SelectableGroupAdapter(activity,memberGroups);
		memberListView.setAdapter(memberAdapter);
		memberListView.setOnGroupClickListener(new GroupClickListener(NotifactionSelectAct.this));
	}
	
	/**
	 * Read by SelectAllListener to decide whether the next tap selects or clears everything.
	 */
	boolean allSelected;
	public void updateSelectAllText(boolean flag){
		allSelected = flag;
		if(flag){
			selectAllButton.setText("取消");
		}else{
			selectAllButton.setText("全选");
		}
	}
	
	private String selectedIds;

	@Override
	protected void onViewReady() {
		confirmButton.setOnClickListener(this);
		selectAllButton.setOnClickListener(this);
		memberListView.setOnChildClickListener(new ChildClickListener(NotifactionSelectAct.this));
		// A View keeps one click listener, so this replaces the activity set above and
		// SelectAllListener handles select-all taps.
		selectAllButton.setOnClickListener(new SelectAllListener(NotifactionSelectAct.this));
	}

	private void sendPush(String title,String textContext,String publishers,String useridList){
		ac mRequestParams = new ac();
		mRequestParams.a("title", title);
		mRequestParams.a("textContext", textContext);
		mRequestParams.a("publishers", publishers);
		mRequestParams.a("useridList", useridList);
		// The project id and the comma-separated user ids go out with the title, content and
		// publishers to sendPushMessageByUserid.
		mRequestParams.a("proid", AppUtils.getApp().getProjectId());
		HttpHelper.post("front/superworker/SwMsgRecordAPI/sendPushMessageByUserid.do",
				new SendPushCallback(this,activity),mRequestParams);
	}
	
	
	
	@Override
	protected void hideDialog() {
		super.hideDialog();
		activity.finish();
	}
	
	private void loadMembers(){
		ac mRequestParams  = new ac();
		// The member list is requested for the current member, project and user type.
		mRequestParams.a("userid", AppUtils.getApp().getMemberId());
		mRequestParams.a("proid",AppUtils.getApp().getProjectId().toString());
		mRequestParams.a("usertype", AppUtils.getApp().getUserType());
		HttpHelper.post("front/superworker/SwPorjectOrgInfoAPI/getMemberInfolistByProid.do",
				new LoadMembersCallback(this,this),mRequestParams);
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.sw_select_select_all:
			showToastText("全选");

			break;
		case R.id.sw_select_confirm:
			selectedIds = "";
			StringBuffer buffer = new StringBuffer();
			for(int i=0;i<memberGroups.size();i++){
				if(((WorkerGroup)memberGroups.get(i)).hasHid){
					// A flagged group contributes its own userId as well as those of its flagged
					// members.
					buffer = buffer.append(((WorkerGroup)memberGroups.get(i)).userId).append(",");
				}
				for(int j =0;j<((WorkerGroup)memberGroups.get(i)).people.size();j++){
					if(((WorkerInfo)((WorkerGroup)memberGroups.get(i)).people.get(j)).hasHid){
						buffer = buffer.append(((WorkerInfo)((WorkerGroup)memberGroups.get(i)).people.get(j)).userId).append(",");
					}
				}
			}
			selectedIds = buffer.toString().trim();
			
			if(TextUtils.isEmpty(selectedIds)){
				selectedIds = "";
			}else{
				// Drops the trailing comma: a flagged group with userId 7 and one flagged member 3
				// build "7,3," and send "7,3".
				selectedIds = selectedIds.substring(0, buffer.toString().length()-1);
			}
			// Checks run in order: no recipients, then empty title, then empty content, each
			// stopping with a toast.
			if(TextUtils.isEmpty(selectedIds)){
				showToastText("未选中任何信息");
			}else{
				if(TextUtils.isEmpty(msgTitle)){
					showToastText("亲,通知标题不能为空哦？");
				}else if(TextUtils.isEmpty(msgContent)){
					showToastText("亲,通知要填写内容哦？");
				}else{
					if(TextUtils.isEmpty(publishers)){
						// Without a publishers value, the logged-in user's real name is sent
						// instead.
						publishers = AppUtils.getApp().getUserInfo().realName;
					}
					LogUtils.log("submitLists========="+selectedIds);
					sendPush(msgTitle, msgContent, publishers, selectedIds);
				}
				}
			break;
		}
	}
}
