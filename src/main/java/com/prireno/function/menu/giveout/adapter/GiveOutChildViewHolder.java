/*
 * Holds the views of one child row for GiveOutGroupAdapter, looked up once at inflation so
 * recycled rows skip findViewById: name, fee and remark texts, plus the row layout whose
 * background marks a group's last child.
 */
package com.prireno.function.menu.giveout.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prireno.R;

class GiveOutChildViewHolder {

	final GiveOutGroupAdapter adapter;
	public TextView titleText;
	public TextView countText;
	public TextView remarkText;
	public LinearLayout rowLayout ;

	public GiveOutChildViewHolder(GiveOutGroupAdapter giveOutGroupAdapter, View view) {
		this.adapter = giveOutGroupAdapter;

		this.titleText = (TextView) view.findViewById(R.id.name_text);
		this.countText = (TextView) view.findViewById(R.id.fee_text);
		this.remarkText = (TextView) view.findViewById(R.id.remark_text);
		this.rowLayout = (LinearLayout) view.findViewById(R.id.row_layout);
	}
}
