/*
 * Shows a flat list of AmountItem entries; each row has an amount with a currency suffix and a
 * name. Views are looked up once when a row is inflated and kept in a SimpleAmountViewHolder in
 * the row's tag. setItems swaps the list and triggers a redraw.
 */
package com.prireno.common.model.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prireno.R;
import com.prireno.common.model.entity.AmountItem;

import java.util.List;

/**
 * 普通金额适配器
 */
public class SimpleAmountAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Raw list cast to AmountItem on each bind; it must be set before the list asks for its count.
	 */
	private List items;

	public SimpleAmountAdapter() {
	}

	public SimpleAmountAdapter(Context context, List items) {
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
		SimpleAmountViewHolder holder;
		if (convertView == null) {
			// Falls back to the parent's context when the adapter was built with the no-argument
			// constructor and so has none.
			convertView = View.inflate(context != null ? context : parent.getContext(), R.layout.item_simple_amount, null);
			holder = new SimpleAmountViewHolder(this);
			holder.amountView = (TextView) convertView.findViewById(R.id.amount_tv);
			holder.nameView = (TextView) convertView.findViewById(R.id.name_tv);
			convertView.setTag(holder);
		} else {
			holder = (SimpleAmountViewHolder) convertView.getTag();
		}
		holder.amountView.setText(((AmountItem) items.get(position)).amount+"元");
		holder.nameView.setText(((AmountItem) items.get(position)).name);
		return convertView;
	}

}
