/*
 * Caches the name, phone and check views of one SelectableGroupAdapter child row, along with the
 * row's layout. The adapter swaps that layout's background depending on whether the child is the
 * last one in its group.
 */
package com.prireno.common.model.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prireno.R;

public class SelectChildViewHolder {
	public TextView titleView;
	public TextView subtitleView;
	public ImageView iconView;
	public LinearLayout childLayout;
	final SelectableGroupAdapter owner;

	public SelectChildViewHolder(SelectableGroupAdapter owner,View convertView) {
		this.owner = owner;
		titleView = (TextView) convertView.findViewById(R.id.title_tv);
		subtitleView = (TextView) convertView.findViewById(R.id.phone_tv);
		iconView = (ImageView) convertView.findViewById(R.id.choose_icon);
		childLayout = (LinearLayout) convertView.findViewById(R.id.select_layout);
	}
}
