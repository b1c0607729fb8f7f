/*
 * List adapter for living-allowance rows of ProjectLoan. Each row shows a check icon for hasHid,
 * the name, loan start time, formatted loan money and head count. A new LifemoneyCheckListener at
 * each bind toggles the item's hasHid and reports the selection to the host activity. context and
 * items are package-visible so that listener can read them.
 */
package com.prireno.function.menu.giveout.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.model.entity.ProjectLoan;

import java.util.List;

public class LifemoneyAdapter extends BaseAdapter {


	Context context;
	List<?> items;

	/**
	 * Leaves context and items null; getCount fails until setItems is called, and getView also
	 * needs a context.
	 */
	public LifemoneyAdapter() {
	}

	public LifemoneyAdapter(Context context, List<?> items) {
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
		LifemoneyViewHolder holder;
		if (view == null) {
			view = View.inflate(context, R.layout.item_lifemoney, null);
			holder = new LifemoneyViewHolder(this, view);
			view.setTag(holder);
		} else {
			holder = (LifemoneyViewHolder) view.getTag();
		}
		ProjectLoan item = (ProjectLoan) items.get(i);
		// Set in both branches so a recycled row never keeps the previous item's icon.
		if (item.hasHid) {
			holder.checkIcon.setImageResource(R.drawable.check_select);
		} else {
			holder.checkIcon.setImageResource(R.drawable.check_normal);
		}
		holder.nameText.setText(item.realName);
		holder.moneyText.setText(item.loanBeginTime + "");
		// loanMoney must parse as a double: null throws NullPointerException and other non-numeric
		// text throws NumberFormatException, ending getView.
		holder.dateText.setText(AppUtils.formatMoney(Double.parseDouble(item.loanMoney)) + "");
		holder.statusText.setText(item.loanTotalPeople + "");
		holder.checkIcon.setOnClickListener(new LifemoneyCheckListener(this, item));
		return view;
	}
}
