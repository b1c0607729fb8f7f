/*
 * Caches the views of one SelectableGroupAdapter group row: the company name, total and phone
 * texts, and the check icon. It also holds the clickable choose area that gets a
 * GroupSelectListener, and the header whose background the adapter changes for groups with no
 * members.
 */
package com.prireno.common.model.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prireno.R;

public class SelectGroupViewHolder {
	public TextView titleView;
	public TextView subtitleView;
	public TextView countView;
	public ImageView iconView;
	public LinearLayout childContainer;
	public RelativeLayout headerLayout;
	final SelectableGroupAdapter owner;

	public SelectGroupViewHolder(SelectableGroupAdapter owner,View convertView) {
		this.owner = owner;
		titleView = (TextView) convertView.findViewById(R.id.title_tv);
		subtitleView = (TextView) convertView.findViewById(R.id.second_tv);
		countView = (TextView) convertView.findViewById(R.id.third_tv);
		iconView = (ImageView) convertView.findViewById(R.id.indicator_iv);
		childContainer = (LinearLayout) convertView.findViewById(R.id.choose_layout);
		headerLayout = (RelativeLayout) convertView.findViewById(R.id.header_layout);
	}
}
