/*
 * Shows a list of banks read from the server's data dictionary group "bankList", with a side bar
 * for section jumps and item clicks handled by BankItemClickListener. onInitData wires the views
 * and binds BankCardAdapter to the banks list. onResume loads the list only while the static
 * needRefresh flag is true, and BankListCallback takes the reply.
 */
package com.prireno.function.menu.mywallet;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.quasavex.frame.KActivity;
import com.prireno.R;
import com.prireno.common.OnFinishListener;
import com.prireno.common.SWTitleBar;
import com.prireno.common.view.component.fastquery.PinyinHelper;
import com.prireno.common.view.component.fastquery.SideBar;
import com.prireno.function.menu.mywallet.adapter.BankCardAdapter;
import com.prireno.function.menu.mywallet.model.CityComparator;
import com.prireno.http.HttpHelper;

import java.util.ArrayList;
import java.util.List;

public class BankListAct extends KActivity implements OnFinishListener {
	List banks = new ArrayList();
	/** 是否需要重新查询数据 */
	public static boolean needRefresh = false;
	BankCardAdapter bankAdapter;
	private CityComparator bankDataManager;
	PinyinHelper pinyinHelper;
	ListView listView;
	private SideBar sideBar;

	@Override
	protected int getLayoutId() {
		return R.layout.act_bank_list;
	}

	@Override
	protected void onInitData(Bundle paramBundle) {
		super.onInitData(paramBundle);
		// This is set before the first onResume, so the list loads on first display. The flag is
		// static and is therefore shared by every instance of this screen.
		needRefresh = true;

		SWTitleBar localSWTitleBar = (SWTitleBar) findView(R.id.titlebar);
		localSWTitleBar
				.setCenterTitle(this.resources.getString(R.string.bank_list));
		localSWTitleBar.setTrailingIconVisibility(View.GONE);

		pinyinHelper = PinyinHelper.getInstance();
		bankDataManager = new CityComparator();
		this.sideBar = ((SideBar) findView(R.id.SideBar1));
		this.sideBar.setOnSectionChangeListener(new BankSideBarListener(this));

		listView = (ListView) findView(R.id.lvBankCard);
		listView.setOnItemClickListener(new BankItemClickListener(this));

		bankAdapter = new BankCardAdapter(this.activity, banks);
		this.listView.setAdapter(this.bankAdapter);
	}

	@Override
	protected void onViewReady() {
	}

	@Override
	public void onFinished() {
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Nothing in this class clears needRefresh, so as written every resume reloads unless
		// other code resets it.
		if (needRefresh)
			this.loadBanks();
	}

	/** Loads the bank list from the data dictionary. */
	private void loadBanks() {
		// The key and value go as one groupCode=bankList pair, and this activity fills both
		// callback arguments.
		HttpHelper
				.post("front/superworker/DataDictionaryAPI/getDataDictionaryValuesByGroupCode.do",
						new BankListCallback(this, this), "groupCode","bankList");
	}
}
