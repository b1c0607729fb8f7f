/*
 * Holds the views of one row layout for MemberExpandableAdapter, looked up once so that recycled
 * rows skip repeated findViewById calls. The label text is fixed when the holder is built, so
 * callers fill only the other two texts and the icon.
 */
package com.prireno.common.model.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prireno.R;

public class HeadcountViewHolder {
	public TextView labelView;
	public TextView firstView;
	public TextView secondView;
	public ImageView iconView;
	final MemberExpandableAdapter owner;

	public HeadcountViewHolder(MemberExpandableAdapter owner,View convertView) {
		this.owner = owner;
		labelView = (TextView) convertView.findViewById(R.id.label_tv);
		labelView.setText("人数");
		firstView = (TextView) convertView.findViewById(R.id.first_tv);
		secondView = (TextView) convertView.findViewById(R.id.second_tv);
		iconView = (ImageView) convertView.findViewById(R.id.indicator_iv);
	}
}
