/*
 * Holds the title TextView of an item_basic_info group row, which ExpandableInfoAdapter sets to
 * the supplier group's name.
 */
package com.prireno.common.model.adapter;

import android.view.View;
import android.widget.TextView;

import com.prireno.R;

public class ExpandableInfoGroupHolder {

	final ExpandableInfoAdapter owner;
	
	TextView titleView;
	
	public ExpandableInfoGroupHolder(ExpandableInfoAdapter owner, View convertView) {
		this.owner = owner;
		this.titleView = (TextView)convertView.findViewById(R.id.info_title_text);
	}
	
}
