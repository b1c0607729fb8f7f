/*
 * Plain holder for the five views of an item_grouped row. GroupedListAdapter assigns each field
 * right after inflating, since this constructor takes no view.
 */
package com.prireno.common.model.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class GroupedViewHolder {

	final GroupedListAdapter owner;

	public LinearLayout groupLayout;
	public TextView groupLabel;
	public TextView titleView;
	public TextView subTextView;
	public TextView valueView;

	GroupedViewHolder(GroupedListAdapter adapter) {
		this.owner = adapter;
	}

	
}
