/*
 * Caches the views of one MemberGroupAdapter group row: the work-type and count texts, the check
 * icon, the clickable choose area and the header. The constructor also sets a white header
 * background, read through the owner's context, so the owner must be built with a context.
 */
package com.prireno.common.model.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prireno.R;

public class MemberGroupViewHolder {
	public TextView nameView;
	public TextView subView;
	public ImageView arrowIcon;
	public LinearLayout childContainer;
	public RelativeLayout headerLayout;
	final MemberGroupAdapter owner;

	public MemberGroupViewHolder(MemberGroupAdapter owner,View convertView) {
		this.owner = owner;
		headerLayout = (RelativeLayout) convertView.findViewById(R.id.header_layout);
		headerLayout.setBackgroundColor(owner.context.getResources().getColor(R.color.white));
		nameView = (TextView) convertView.findViewById(R.id.first_tv);
		subView = (TextView) convertView.findViewById(R.id.second_tv);
		arrowIcon = (ImageView) convertView.findViewById(R.id.indicator_iv);
		childContainer = (LinearLayout) convertView.findViewById(R.id.choose_layout);
	}
}
