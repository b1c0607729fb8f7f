/*
 * Shows a list of contacts to pick a transfer recipient from, with a side bar for jumping between
 * sections. onInitData sets up the title bar, the side-bar listener, the item click listener and a
 * ContactAdapter over the contacts list. onResume fetches contacts whenever the static
 * shouldRefresh flag is true, and ContactListCallback receives the reply. Which endpoint is used
 * depends on the logged-in user's type.
 */
package com.prireno.function.menu.mywallet;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.quasavex.frame.KActivity;
import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.OnFinishListener;
import com.prireno.common.SWTitleBar;
import com.prireno.common.view.component.fastquery.PinyinHelper;
import com.prireno.common.view.component.fastquery.SideBar;
import com.prireno.function.menu.mywallet.adapter.ContactAdapter;
import com.prireno.function.menu.mywallet.model.IndexComparator;
import com.prireno.http.ApiRequestParams;
import com.prireno.http.HttpHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人选择界面
 */
public class TransferContactListAct extends KActivity
	implements OnFinishListener
{

	/**
	 * Static, so every instance shares one value; onInitData sets it to true so that the first
	 * onResume after setup loads the list.
	 */
	public static boolean shouldRefresh = false;

	private SideBar sideBar;
	ListView contactListView;
	ContactAdapter contactAdapter;
	/**
	 * Passed to ContactAdapter in onInitData, so the adapter starts out over this empty list.
	 */
	List contacts = new ArrayList();
	PinyinHelper sortHelper;
	IndexComparator contactSorter;

	@Override
	protected int getLayoutId()
	{
		return R.layout.act_transfer_contact_list;
	}

	@Override
	protected void onInitData(Bundle bundle)
	{
		shouldRefresh = true;
		SWTitleBar titleBar = (SWTitleBar) findView(R.id.title_bar);
		titleBar.setCenterTitle(resources.getString(R.string.contact_list));
		titleBar.setTrailingIconVisibility(View.GONE);
		sortHelper = PinyinHelper.getInstance();
		contactSorter = new IndexComparator();

		sideBar = (SideBar) findView(R.id.sidrbar);
		sideBar.setOnSectionChangeListener(new SectionScrollListener(this));

		contactListView = (ListView) findView(R.id.list_view);
		contactListView.setOnItemClickListener(new ContactPickListener(this));

		contactAdapter = new ContactAdapter(activity, contacts);
		contactListView.setAdapter(contactAdapter);

	}

	@Override
	public void onFinished()
	{
		finish();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// onResume also runs when returning from other screens, so contacts reload every time the
		// flag is still true.
		if(shouldRefresh)
		{
			loadContacts();
		}
	}

	/**
	 * 获取联系人列表
	 */
	private void loadContacts()
	{
		ApiRequestParams requestParams = new ApiRequestParams();
		requestParams.addParam("usertype", AppUtils.getApp().getUserType());
		requestParams.addParam("proid", AppUtils.getApp().getProjectId());

		// The user types ARCHITECTURECOM, ARCHITECTURECOMCEO and SERVICECOM use the
		// serPhoneContacts endpoint and every other type uses subPhoneContacts; both get the same
		// usertype and proid parameters.
		String url = (AppUtils.getApp().getUserType().equals("ARCHITECTURECOM")
				|| AppUtils.getApp().getUserType().equals("ARCHITECTURECOMCEO")
				|| AppUtils.getApp().getUserType().equals("SERVICECOM")) ? "front/superworker/SwPorjectOrgInfoAPI/serPhoneContacts.do"
				: "front/superworker/SwPorjectOrgInfoAPI/subPhoneContacts.do";

		// The activity is passed twice: once as the owner for ContactListCallback and once as its
		// Context.
		HttpHelper.post(url, new ContactListCallback(this, this), requestParams);
	}
}
