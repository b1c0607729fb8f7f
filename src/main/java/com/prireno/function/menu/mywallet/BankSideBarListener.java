/*
 * Scrolls BankListAct's list to the section matching the first character of the side-bar query; a
 * result of -1 from the adapter means no such section, and the list stays where it is.
 */
package com.prireno.function.menu.mywallet;

import com.prireno.common.view.component.fastquery.QueryListener;

class BankSideBarListener implements QueryListener
{
	final BankListAct activity;

    BankSideBarListener(BankListAct act)
    {
        this.activity = act;
    }

	@Override
	public void onQueryResult(String queryStr)
	{
        int i = this.activity.bankAdapter.getPositionForSection(queryStr.charAt(0));
        if (i != -1)
        {
            this.activity.listView.setSelection(i);
        }
	}
}
