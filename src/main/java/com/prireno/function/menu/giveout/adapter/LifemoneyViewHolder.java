/*
 * Caches the check icon and four text views of an item_lifemoney row for LifemoneyAdapter, which
 * puts the loan start time in moneyText, the formatted loan money in dateText and the head count
 * in statusText.
 */
package com.prireno.function.menu.giveout.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prireno.R;

class LifemoneyViewHolder {


	final LifemoneyAdapter adapter;
	public ImageView checkIcon;
	public TextView nameText;
	public TextView moneyText;
	public TextView dateText;
	public TextView statusText ;

	public LifemoneyViewHolder(LifemoneyAdapter lifemoneyAdapter, View view) {
		this.adapter = lifemoneyAdapter;

		this.checkIcon = (ImageView) view.findViewById(R.id.check_icon);
		this.nameText = (TextView) view.findViewById(R.id.name_text);
		this.moneyText = (TextView) view.findViewById(R.id.money_text);
		this.dateText = (TextView) view.findViewById(R.id.date_text);
		this.statusText = (TextView) view.findViewById(R.id.status_text);
	}
}
