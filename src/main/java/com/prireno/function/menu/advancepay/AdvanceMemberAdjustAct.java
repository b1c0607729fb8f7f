/*
 * Shows a foreman's team as an expandable list of worker groups, where members can be picked for
 * an advance, searched by work type and keyword, and sent for a server check. onInitData reads the
 * team entity and issubmit flag from the intent bundle, binds the views and attaches the adapter
 * to the shared groups list. onViewReady wires the clicks, and onResume fetches the work-type
 * dictionary and the member list while their pending flags are set. Child clicks flip each
 * WorkerInfo.hasHid, then updateTotal and setAllSelected refresh the header. The submit button
 * joins the selected user ids and posts them.
 */
package com.prireno.function.menu.advancepay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.a.a.a.ac;
import com.quasavex.frame.KActivity;
import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.SWTitleBar;
import com.prireno.common.model.adapter.MemberGroupAdapter;
import com.prireno.common.model.entity.OptionItem;
import com.prireno.common.model.entity.WorkerGroup;
import com.prireno.common.model.entity.WorkerInfo;
import com.prireno.common.view.MyExpandListView;
import com.prireno.http.HttpHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AdvanceMemberAdjustAct extends KActivity implements View.OnClickListener {

	/**
	 * Labels shown in the work-type popup. onOtherItemSelected reads typeItems at the popup
	 * position, so typeItems must hold the matching OptionItem entries in the same order.
	 */
	List typeList = new ArrayList();
	List typeItems = new ArrayList();

	/**
	 * Worker groups shared by reference with the adapter, the child click listener and the submit
	 * loop; a WorkerInfo whose hasHid is true counts as selected.
	 */
	public List groups = new ArrayList();
	TextView countView;
	TextView peopleCountView;
	TextView amountView;
	MemberGroupAdapter adapter;
	MyExpandListView listView;
	private EditText conditionInput;
	private TextView selectView;
	private TextView teamNameView;
	private Button submitButton;
	/**
	 * Bound to btn_submit, which sends the selected ids; submitButton is bound to btn_selection,
	 * which runs the search.
	 */
	private Button submitSubmitButtonPlaceholder;
	Button selectAllButton;

	private WorkerInfo teamEntity;
	private boolean isSubmit;

	// 是否全选
	boolean allSelected;

	private boolean typeSelecting;
	private String selectedType = "";

	boolean loadPending; // 是否需要加载列表
	boolean dictPending; // true/false 设置是否需要刷新数据字典

	/**
	 * Starting amount that updateTotal adds the selected members' daily fees onto.
	 */
	Double totalAmount = 0d;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_adjust_team;
	}

	@Override
	protected void onInitData(Bundle savedInstanceState) {

		// teamEntity must come from this bundle, because showTeamHeader, loadLoanList and
		// checkLoanWorkReuser all read its fields.
		Bundle bun = getIntent().getBundleExtra("bundle");
		if (bun != null) {
			teamEntity = (WorkerInfo) bun.getSerializable("team_entity");
			isSubmit = bun.getBoolean("issubmit");
		}
		SWTitleBar titleBar = (SWTitleBar) findView(R.id.public_title_bar);
		titleBar.setCenterTitle(resources.getString(R.string.advance_adjust_workuser));
		titleBar.setBackListener(new MemberAdjustFinishListener(this));

		// Both pending flags start true so the first onResume fetches the dictionary and the
		// unfiltered list.
		loadPending = true;
		dictPending = true;
		conditionInput = (EditText) findView(R.id.condition_input);
		selectView = (TextView) findView(R.id.btnSelect);

		countView = (TextView) findView(R.id.text_team_member_size);
		teamNameView = (TextView) findView(R.id.team_name_text);
		peopleCountView = (TextView) findView(R.id.people_count_text);
		amountView = (TextView) findView(R.id.amount_total_text);

		submitButton = (Button) findView(R.id.btn_selection);
		selectAllButton = (Button) findView(R.id.btn_select_all);
		submitSubmitButtonPlaceholder = (Button) findView(R.id.btn_submit);
		listView = (MyExpandListView) findView(R.id.team_member_list);

		adapter = new MemberGroupAdapter(this, groups);

		listView.setAdapter(adapter);

		listView.setOnGroupClickListener(new MemberAdjustGroupClickListener(this));
		showTeamHeader();
	} // end of onInitData

	// 汇总
	public void updateTotal(List list) {
		// Counting starts at 1 and the total starts from totalAmount. With totalAmount 0 and two
		// selected members at dailyFee 150 and 200, the header shows 3人 and 350元. A null or
		// non-numeric dailyFee makes parseDouble throw.
		Double total = this.totalAmount;
		int peoples = 1;
		for (int i = 0; i < list.size(); i++) {
			for (int j = 0; j < ((WorkerGroup) list.get(i)).people.size(); j++) {
				if (((WorkerInfo) ((WorkerGroup) list.get(i)).people.get(j)).hasHid) {
					peoples++;
					total = total + Double.parseDouble(((WorkerInfo) ((WorkerGroup) list.get(i)).people.get(j)).dailyFee);
				}
			}
		}
		peopleCountView.setText(peoples + "人");
		amountView.setText(AppUtils.formatMoney(total) + "元");
	}

	// 全选/取消
	public void setAllSelected(boolean allSelected) {
		this.allSelected = allSelected;
		if (allSelected) {
			selectAllButton.setText("取消");
		} else {
			selectAllButton.setText("全选");
		}
	}

	/**
	 * Posts the search with the project id, the foreman's user id, the issubmit flag, the chosen
	 * work type and the typed condition; MemberAdjustLoadCallback handles the reply.
	 */
	private void loadLoanList(String type, String con) {
		ac params = new ac();
		params.a("proid", AppUtils.getApp().getProjectId().toString());// 项目id
		params.a("workid", teamEntity.userId);// 工头用户id
		params.a("issubmit", isSubmit);// 是否申请
		params.a("typeofwork", type);// 工种
		params.a("condtions", con);// 条件
		HttpHelper.post("front/superworker/SwPorjectOrgInfoAPI/editSubAlimonyLoanList.do",
				new MemberAdjustLoadCallback(this, this), params);
	}

	/**
	 * Posts the comma-joined selected ids for checking; MemberAdjustSubmitCallback handles the
	 * result.
	 */
	private void checkLoanWorkReuser(String ids) {
		ac params = new ac();
		params.a("proid", AppUtils.getApp().getProjectId().toString());// 项目id
		params.a("reuserid", ids);// 选中的成员id
		params.a("workuserid", teamEntity.userId);// 工头用户id
		params.a("issubmit", isSubmit);// 申请标识
		HttpHelper.post("front/superworker/SwLoanInfoAPI/subCheckAlimonyLoanWorkReInfo.do",
				new MemberAdjustSubmitCallback(this, this), params);
	}

	private void showTeamHeader() {
		// The member size starts at 0, and the people and money figures come from the team entity
		// until a selection recomputes them.
		countView.setText(String.format(resources.getString(R.string.advance_myteam_list_member_size), 0));
		teamNameView.setText(teamEntity.realName);
		peopleCountView.setText(teamEntity.sumPeople + "人");
		amountView.setText(teamEntity.sumMoney + "元");
	}

	private void clearTypeSelecting() {
		typeSelecting = false;
	}

	private void loadDataDictionary() {
		HttpHelper.post("front/superworker/DataDictionaryAPI/getDataDictionaryDescribe.do",
				new AdvanceFilterLoadCallback(this, this), "groupCode", "typeofwork");
	}

	@Override
	protected void onViewReady() {
		selectView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		submitSubmitButtonPlaceholder.setOnClickListener(this);
		listView.setOnChildClickListener(new MemberAdjustChildClickListener(this));
		selectAllButton.setOnClickListener(new MemberSelectAllListener(this));
	}

	/**
	 * Records a popup choice only when the last click opened the work-type popup, because onClick
	 * clears typeSelecting before handling every click.
	 */
	@Override
	protected void onOtherItemSelected(int position) {
		if (typeSelecting) {
			selectedType  = ((OptionItem) typeItems.get(position)).value; 
		}
	}

	@Override
	protected void hideDialog() {
		super.hideDialog();
		finish();
	}

	@Override
	public void onClick(View v) {
		clearTypeSelecting();
		switch (v.getId()) {
		case R.id.btnSelect:// 搜索类型
			typeSelecting = true;
			// With no types loaded yet, the user is asked to retry and the dictionary request is
			// sent again.
			if (typeList != null && typeList.size() > 0) {
				showPopupList(selectView, Gravity.BOTTOM, selectView, typeList, "");
			} else {
				showToastText("无法获取信息，请您稍后再试");
				loadDataDictionary();
			}
			break;
		case R.id.btn_selection: // 搜索
			// selectedType stays empty until a type is picked, so a search before that sends an
			// empty type.
			loadLoanList(selectedType, conditionInput.getText().toString());
			break;

		case R.id.btn_submit: // 确认选择的条目
			StringBuffer sb = new StringBuffer();
			for (Iterator iter = groups.iterator(); iter.hasNext();) {
				WorkerInfo person = null;
				for (Iterator iterator = ((WorkerGroup) iter.next()).people.iterator(); iterator.hasNext();) {
					person = (WorkerInfo) iterator.next();
					if (person.hasHid) {
						sb.append(person.userId).append(",");
					}
				}
			}
			// Ids are joined with a trailing comma, which the substring drops: users 12 and 34
			// give "12,34," and then "12,34". With nothing selected, the toast is shown and no
			// request is sent.
			String checkedIds = sb.toString().trim();
			if (TextUtils.isEmpty(checkedIds)) {
				showToastText("未选中任何信息.");
				return;
			}
			checkLoanWorkReuser(checkedIds.substring(0, sb.toString().length() - 1));
			break;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume repeats these requests while the matching flag is still true.
		if (dictPending) {
			loadDataDictionary();
		}
		if (loadPending) {
			loadLoanList("", "");
		}
	}

}
