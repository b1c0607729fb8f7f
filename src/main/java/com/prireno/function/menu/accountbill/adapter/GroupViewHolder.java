/*
 * Caches the title TextView of one group header so the adapter can set the group's date on reused
 * views.
 */
package com.prireno.function.menu.accountbill.adapter;

import android.view.View;
import android.widget.TextView;

import com.prireno.R;

/**
 * 分组ViewHolder
 */
class GroupViewHolder
{
	final BillExpandableAdapter adapter;

	/**
	 * 时间
	 */
	public TextView titleText;

	public GroupViewHolder(BillExpandableAdapter adapter, View convertView)
	{
		this.adapter = adapter;
		titleText = (TextView) convertView.findViewById(R.id.group_title_text);
	}
}
