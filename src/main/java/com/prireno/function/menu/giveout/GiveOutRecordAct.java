/*
 * Shows the current project's living-cost payouts. onInitData finds the views and sets loading.
 * Each onResume posts the record query with the project id while loading is still true.
 * GiveOutRecordCallback then fills the three totals, items and the adapter. A row tap sends the id
 * of the LoanUser at that index to GiveOutRecordDetailAct as int extra "id".
 */
package com.prireno.function.menu.giveout;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.OnFinishListener;
import com.prireno.common.SWTitleBar;
import com.prireno.common.view.MyListView;
import com.prireno.function.labourservicecompany.data.LoanUser;
import com.prireno.function.menu.giveout.adapter.GiveOutDetailAdapter;
import com.prireno.http.HttpHelper;
import com.quasavex.frame.KActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 发放记录: the project's living-cost totals (all, paid, waiting) and the loans paid out so far. A
 * row opens the people of that payout.
 */
public class GiveOutRecordAct extends KActivity implements OnFinishListener, AdapterView.OnItemClickListener {

	TextView sumMoneyText;
	TextView alreadyMoneyText;
	TextView waitMoneyText;
	/**
	 * The LoanUser rows; onItemClick uses the row position directly as an index into this list.
	 */
	List items = new ArrayList();
	/** Built by GiveOutRecordCallback on the first answer. */
	GiveOutDetailAdapter adapter;
	MyListView listView;
	/** Set in onInitData and cleared by GiveOutRecordCallback, so resumes retry the load. */
	boolean loading;

	@Override
	protected int getLayoutId() {
		return R.layout.act_giveout_record;
	}

	@Override
	protected void onInitData(Bundle savedInstanceState) {
		// Set before the first onResume so that the first resume sends the request.
		loading = true;
		SWTitleBar titleBar = (SWTitleBar) findView(R.id.title_bar);
		titleBar.setCenterTitle(resources.getString(R.string.giveout_record));
		titleBar.setTrailingIconVisibility(View.GONE);
		sumMoneyText = (TextView) findView(R.id.sum_money_text);
		alreadyMoneyText = (TextView) findView(R.id.already_money_text);
		waitMoneyText = (TextView) findView(R.id.wait_money_text);
		listView = (MyListView) findView(R.id.list_view);
		// The activity itself handles row taps, through onItemClick below.
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onFinished() {
		finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Example: a tap on position 2 sends the id of the third LoanUser in items.
		openActivityWithIntExtra(GiveOutRecordDetailAct.class, ((LoanUser) items.get(position)).id, "id");
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (loading) {
			// The project id is joined with "" so it is sent as the string value of "proid".
			HttpHelper.post("front/superworker/SwLoanInfoAPI/searchSerAlimonyLoanRecordList.do",
					new GiveOutRecordCallback(this, this), "proid", AppUtils.getApp().getProjectId() + "");
		}
	}
}
