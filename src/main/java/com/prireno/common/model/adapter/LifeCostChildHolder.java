/*
 * Caches the views of one life_cost_member_item row, so LifeCostExpandableAdapter looks them up
 * once per inflated row and reuses them when the row is recycled.
 */
package com.prireno.common.model.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prireno.R;

public class LifeCostChildHolder {
	final LifeCostExpandableAdapter adapter;

	public TextView nameText;
	public TextView subtitleText;
	public TextView amountText;
	public TextView statusText;
	public ImageView checkImage;

	public LifeCostChildHolder(LifeCostExpandableAdapter adapter, View v) {
		this.adapter = adapter;
		nameText = (TextView) v.findViewById(R.id.text_name);
		// Bound to text_phone, where the adapter writes the worker's cellphone.
		subtitleText = (TextView) v.findViewById(R.id.text_phone);
		amountText = (TextView) v.findViewById(R.id.text_amount);
		statusText = (TextView) v.findViewById(R.id.text_status);
		checkImage = (ImageView) v.findViewById(R.id.img_check);
	}
}
