/*
 * Caches the two text views of a group row for GiveOutGroupAdapter: the work-type title and the
 * head count shown in type_text.
 */
package com.prireno.function.menu.giveout.adapter;

import android.view.View;
import android.widget.TextView;

import com.prireno.R;

class GiveOutGroupViewHolder {


	final GiveOutGroupAdapter adapter;
	public TextView titleText;
	public TextView typeText;

	public GiveOutGroupViewHolder(GiveOutGroupAdapter giveOutGroupAdapter, View view) {
		this.adapter = giveOutGroupAdapter;

		this.titleText = (TextView) view.findViewById(R.id.title_text);
		this.typeText = (TextView) view.findViewById(R.id.type_text);
	}
}
