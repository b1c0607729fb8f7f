/*
 * Holds the three text columns and the bottom state text of one simple_list_item_layout row, so
 * SimpleListAdapter finds them once per inflated row and reuses them when the row is recycled.
 */
package com.prireno.common.model.adapter;

import android.view.View;
import android.widget.TextView;

import com.prireno.R;

public class SimpleItemHolder {
	final SimpleListAdapter adapter;

	public TextView firstText;
	public TextView secondText;
	public TextView thirdText;
	public TextView colorText;

	public SimpleItemHolder(SimpleListAdapter adapter, View v) {
		this.adapter = adapter;
		firstText = (TextView) v.findViewById(R.id.text_one);
		secondText = (TextView) v.findViewById(R.id.text_two);
		thirdText = (TextView) v.findViewById(R.id.text_three);
		colorText = (TextView) v.findViewById(R.id.text_bottom);
	}
}
