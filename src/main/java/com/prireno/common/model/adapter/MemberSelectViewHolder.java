/*
 * Caches the check icon, the four text views and the clickable details area of one
 * MemberSelectAdapter row, so getView can refill recycled rows directly. Its ids match
 * MemberViewHolder's because both adapters inflate the same row layout.
 */
package com.prireno.common.model.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prireno.R;

public class MemberSelectViewHolder {
	public ImageView checkIcon;
	public TextView nameView;
	public TextView positionView;
	public TextView countView;
	public TextView amountView;
	public LinearLayout clickArea;
	final MemberSelectAdapter owner;

	public MemberSelectViewHolder(MemberSelectAdapter owner,View convertView) {
		this.owner = owner;
		checkIcon = (ImageView) convertView.findViewById(R.id.checkbox_iv);
		nameView = (TextView) convertView.findViewById(R.id.title_tv);
		positionView = (TextView) convertView.findViewById(R.id.position_tv);
		countView = (TextView) convertView.findViewById(R.id.man_count_tv);
		amountView = (TextView) convertView.findViewById(R.id.sum_money_tv);
		clickArea = (LinearLayout) convertView.findViewById(R.id.clickable_details);
	}
}
