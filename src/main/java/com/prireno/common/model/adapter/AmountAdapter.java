/*
 * Shows a list of loan-balance records, one row per item, each with its creation time and its loan
 * amount followed by a currency suffix. Rows are recycled through a RecordViewHolder kept in the
 * row's tag. setItems swaps the whole list and asks the list view to redraw.
 */
package com.prireno.common.model.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.prireno.R;
import com.prireno.common.model.entity.LoanBalance;

import java.util.List;

public class AmountAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Raw list whose elements are cast to LoanBalance in getView. The two-argument constructor or
	 * setItems must supply it before the list view calls getCount.
	 */
	private List items;

	public AmountAdapter() {
	}

	public AmountAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}
	
	public void setItems(List items){
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecordViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_amount, null);
			holder = new RecordViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (RecordViewHolder) convertView.getTag();
		}
		holder.dateView.setText(((LoanBalance) items.get(position)).createTime);
		holder.amountView.setText(((LoanBalance) items.get(position)).loanMoney + " 元");
		return convertView;
	}
}
