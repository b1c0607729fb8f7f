/*
 * Holds the amount and name text views of one SimpleAmountAdapter row; the adapter fills both
 * fields right after creating it.
 */
package com.prireno.common.model.adapter;

import android.widget.TextView;

class SimpleAmountViewHolder {
	public TextView amountView;
	public TextView nameView;

	final SimpleAmountAdapter owner;

	SimpleAmountViewHolder(SimpleAmountAdapter owner) {
		this.owner = owner;
	}
}
