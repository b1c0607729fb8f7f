/*
 * The title bar's back action is a FinishListener, and the PullToRefreshView reports to this
 * activity. A pull to refresh does nothing, while a pull to load posts a RefreshTask that runs
 * after 3000 ms.
 */
package com.prireno.function.buildingcompany;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.quasavex.frame.KActivity;
import com.prireno.R;
import com.prireno.common.SWTitleBar;
import com.prireno.common.model.adapter.GroupedListAdapter;
import com.prireno.common.model.entity.RecordItem;
import com.prireno.common.view.PullLoadListener;
import com.prireno.common.view.PullRefreshListener;
import com.prireno.common.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * Two lists of interest records that share one adapter. The rows are built locally by
 * buildSampleRows, and the list heights are fixed so every row shows.
 */
public class TotalInterestActivity extends KActivity implements PullRefreshListener, PullLoadListener{
	
	private ListView leftListView;
	private ListView rightListView;

	private List dataList;
	PullToRefreshView pullRefreshView;

	/**
	 * 重新设置 listview 显示高度确保全部显示
	 */
	public static void setListViewHeight(ListView listView) {
		// Returns without change when the ListView or its adapter is null.
		if (listView == null)
			return;
		// 获取listview的adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null)
			return;
		int totalHeight = 0;
		// Each row is built with getView and measured with measure(0, 0), which passes an
		// unspecified measure spec. The row heights are then summed.
		for (int i = 0; i < listAdapter.getCount(); i++) {
			// listAdapter.getCount()表示的是listview的行数
			View listViewItem = listAdapter.getView(i, null, listView);
			listViewItem.measure(0, 0);
			// 获取listview的每一行高度
			totalHeight += listViewItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// One divider sits between each pair of rows. For example, 9 rows of 60 px with a 1 px
		// divider give 540 + 8 = 548 px.
		params.height = totalHeight
				+ listView.getDividerHeight() * (listAdapter.getCount() - 1);
		listView.setLayoutParams(params);
	}
	
	
	private void buildSampleRows() {
		dataList = new ArrayList();
		// Adds eight rows for i from 0 to 7, with the month and amount text built from i, then one
		// further fixed row, for nine rows in all.
		for (int i = 0; i < 8; i++) {
			RecordItem item = new RecordItem();
			item.setYear("1234年");
			item.setMonth(i + "月:");
			item.setAmount(i + "000元");
			dataList.add(item);
		}
		RecordItem item = new RecordItem();
		item.setYear("1034年");
		item.setMonth("3月:");
		item.setAmount("5000元");
		dataList.add(item);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_total_interest;
	}

	@Override
	protected void onInitData(Bundle savedInstanceState) {
		
		SWTitleBar title = (SWTitleBar) findView(R.id.title_above);
		title.setCenterTitle(resources.getString(R.string.my_total_interest));
		title.setTrailingIconVisibility(View.GONE);
		
		title.setBackListener(new FinishListener(this));
		
		pullRefreshView = (PullToRefreshView)findView(R.id.total_interest_pull_to_refresh_view);
		pullRefreshView.setOnPullLoadListener((PullLoadListener)this);
		pullRefreshView.setOnPullRefreshListener((PullRefreshListener)this);
		
		leftListView = (ListView)findView(R.id.left_list);
		rightListView = (ListView)findView(R.id.right_list);
		
		buildSampleRows();
		// Both lists share this one adapter instance, so both show the same nine rows.
		GroupedListAdapter adapter = new GroupedListAdapter(this, dataList);
		
		leftListView.setAdapter(adapter );
		rightListView.setAdapter(adapter );
		
		// Heights are set after the adapters are attached, because setListViewHeight returns early
		// when a list has no adapter.
		setListViewHeight(leftListView);
		setListViewHeight(rightListView);
		
	}

	@Override
	public void onPullRefresh(PullToRefreshView view) {
	}

	@Override
	public void onPullLoad(PullToRefreshView view) {
		pullRefreshView.postDelayed(new RefreshTask(this), 3000);
	}
	
	

}
