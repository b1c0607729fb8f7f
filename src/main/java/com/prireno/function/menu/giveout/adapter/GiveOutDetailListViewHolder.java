/*
 * Caches the four text views of one item_giveout_detail_list row for GiveOutDetailListAdapter
 * (name, user type, creation time and loan money), looked up once when the row is inflated.
 */
package com.prireno.function.menu.giveout.adapter;

import android.view.View;
import android.widget.TextView;

import com.prireno.R;

class GiveOutDetailListViewHolder {


	final GiveOutDetailListAdapter adapter;
	public TextView nameText;
	public TextView typeText;
	public TextView dateText;
	public TextView statusText;

	public GiveOutDetailListViewHolder(GiveOutDetailListAdapter giveOutDetailAdapter, View view) {
		this.adapter = giveOutDetailAdapter;
		this.nameText = (TextView) view.findViewById(R.id.name_text);
		this.typeText = (TextView) view.findViewById(R.id.user_type_text);
		this.dateText = (TextView) view.findViewById(R.id.create_time_text);
		this.statusText = (TextView) view.findViewById(R.id.loan_money_text);
	}
}
