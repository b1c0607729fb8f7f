/*
 * Holds the views of one headcount_list_group_layout row for LifeCostExpandableAdapter: title and
 * count texts, the indicator image used as the group checkbox, and the member container that the
 * detail screen hides.
 */
package com.prireno.common.model.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prireno.R;

public class LifeCostGroupHolder {
	final LifeCostExpandableAdapter adapter;

	public TextView titleText;
	public TextView countText;
	public ImageView checkImage;
	public LinearLayout childContainer;

	public LifeCostGroupHolder(LifeCostExpandableAdapter adapter, View v) {
		this.adapter = adapter;
		titleText = (TextView) v.findViewById(R.id.first_tv);
		countText = (TextView) v.findViewById(R.id.second_tv);
		checkImage = (ImageView) v.findViewById(R.id.indicator_iv);
		childContainer = (LinearLayout) v.findViewById(R.id.lyout_member);
	}
}
