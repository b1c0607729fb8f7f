/*
 * List adapter showing ProjectLoan entries with name, daily fee, head count and loan money,
 * recycling item_giveout_record rows through a GiveOutRecordViewHolder kept as the view tag;
 * setItems swaps in a new list and redraws.
 */
package com.prireno.function.menu.giveout.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.prireno.R;
import com.prireno.common.model.entity.ProjectLoan;

import java.util.List;

public class GiveOutRecordAdapter extends BaseAdapter {

	private Context context;
	private List<?> items;

	public GiveOutRecordAdapter(Context context, List<?> items) {
		this.context = context;
		this.items = items;
	}

	public void setItems(List<?> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		GiveOutRecordViewHolder holder;
		if (view == null) {
			view = View.inflate(context, R.layout.item_giveout_record, null);
			holder = new GiveOutRecordViewHolder(this,view);
			view.setTag(holder);
		} else {
			holder = (GiveOutRecordViewHolder) view.getTag();
		}
		// The list must hold ProjectLoan items. Each value gets + "" so it reaches setText as a
		// String, which means a null reference field shows as the text null.
		holder.nameText.setText(((ProjectLoan) items.get(i)).realName);
		holder.amountText.setText(((ProjectLoan) items.get(i)).dailyFee+"");
		holder.dateText.setText(((ProjectLoan) items.get(i)).loanTotalPeople+"");
		holder.statusText.setText(((ProjectLoan) items.get(i)).loanMoney+"");
		return view;
	}
}
