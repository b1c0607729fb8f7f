package com.prireno.common.model.adapter;

import android.view.View;
import android.widget.TextView;

import com.prireno.R;

/**
 * Holds an item_expandable_group row's views. statusView is shown only for SUBCONTRACTCOM
 * companies.
 */
public class ExpandableGroupHolder {

	final ExpandableGroupAdapter owner;
	public TextView statusView;
	public TextView titleView;
	public TextView countView;

	public ExpandableGroupHolder(ExpandableGroupAdapter owner, View convertView) {
		super();
		this.owner = owner;

		this.statusView = (TextView)convertView.findViewById(R.id.status_text);
		this.titleView = (TextView) convertView.findViewById(R.id.group_title_text);
		this.countView = (TextView) convertView.findViewById(R.id.count_text);
	}

}
