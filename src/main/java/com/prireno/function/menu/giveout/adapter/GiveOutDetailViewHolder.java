/*
 * Caches the four text views of one item_giveout_detail row for GiveOutDetailAdapter, looked up
 * once at inflation; amountText is bound to people_text and shows the head count, and statusText
 * is bound to loan_money_text.
 */
package com.prireno.function.menu.giveout.adapter;

import android.view.View;
import android.widget.TextView;

import com.prireno.R;

class GiveOutDetailViewHolder {


	final GiveOutDetailAdapter adapter;
	public TextView nameText;
	public TextView amountText;
	public TextView dateText;
	public TextView statusText;

	public GiveOutDetailViewHolder(GiveOutDetailAdapter giveOutDetailAdapter, View view) {
		this.adapter = giveOutDetailAdapter;
		this.nameText = (TextView) view.findViewById(R.id.company_text);
		this.amountText = (TextView) view.findViewById(R.id.people_text);
		this.dateText = (TextView) view.findViewById(R.id.create_time_text);
		this.statusText = (TextView) view.findViewById(R.id.loan_money_text);
	}
}
