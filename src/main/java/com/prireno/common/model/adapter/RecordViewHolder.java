/*
 * Holds the date, title and amount TextViews found by id in the given row view, along with the
 * AmountAdapter that created it. The fields are public so that adapter can fill them.
 */
package com.prireno.common.model.adapter;

import android.view.View;
import android.widget.TextView;

import com.prireno.R;

class RecordViewHolder {

	final AmountAdapter owner;
	public TextView dateView;
	public TextView amountView;
	public TextView titleView;
	
	public RecordViewHolder(AmountAdapter owner, View convertView) {
		super();
		this.owner = owner;
		this.dateView = (TextView)convertView.findViewById(R.id.date_text);
		this.titleView = (TextView)convertView.findViewById(R.id.title_text);
		this.amountView = (TextView)convertView.findViewById(R.id.amount_text);
	}
	
}
