/*
 * Caches the four text views of an item_giveout_record row for GiveOutRecordAdapter, which fills
 * dateText with the head count and statusText with the loan money; those two fields are bound to
 * record_people_text and date_text respectively.
 */
package com.prireno.function.menu.giveout.adapter;

import android.view.View;
import android.widget.TextView;

import com.prireno.R;

class GiveOutRecordViewHolder {

	final GiveOutRecordAdapter adapter;
	public TextView nameText ;
	public TextView amountText;
	public TextView dateText;
	public TextView statusText;

	public GiveOutRecordViewHolder(GiveOutRecordAdapter giveOutRecordAdapter, View view) {
		this.adapter = giveOutRecordAdapter;
		this.nameText = (TextView) view.findViewById(R.id.record_name_text);
		this.amountText = (TextView) view.findViewById(R.id.amount_text);
		this.dateText = (TextView) view.findViewById(R.id.record_people_text);
		this.statusText = (TextView) view.findViewById(R.id.date_text);
	}
}
