/*
 * Caches the name, phone, fee and check-icon views of one child row of MemberGroupAdapter. This
 * lets getChildView refill a recycled row without looking the views up again.
 */
package com.prireno.common.model.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prireno.R;

public class MemberChildViewHolder {
	public TextView titleView;
	public TextView subtitleView;
	public TextView countView;
	public ImageView iconView;
	final MemberGroupAdapter owner;

	public MemberChildViewHolder(MemberGroupAdapter owner,View convertView) {
		this.owner = owner;
		titleView = (TextView) convertView.findViewById(R.id.title_tv);
		subtitleView = (TextView) convertView.findViewById(R.id.subtitle_tv);
		countView = (TextView) convertView.findViewById(R.id.count_tv);
		iconView = (ImageView) convertView.findViewById(R.id.choose_icon);
	}
}
