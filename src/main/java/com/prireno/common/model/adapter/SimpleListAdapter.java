/*
 * Shows a list of LoanStatus entries, one row each with the loan amount, number of people, start
 * time and a state label whose background colour marks whether a state is present. Rows are
 * recycled through SimpleItemHolder, and setItems swaps the list and redraws.
 */
package com.prireno.common.model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.prireno.R;
import com.prireno.common.model.entity.LoanStatus;

import java.util.List;

public class SimpleListAdapter extends BaseAdapter {

	private List items;

	private Context context;

	LayoutInflater inflater = null;

	public SimpleListAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setItems(List items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		SimpleItemHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.simple_list_item_layout,
					null);

			holder = new SimpleItemHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (SimpleItemHolder) convertView.getTag();
		}

		LoanStatus status = (LoanStatus) items.get(position);
		// A null entry sets nothing, so a recycled row keeps the previous entry's values.
		if (status != null) {
			// Null fields become empty strings. Concatenating with "" yields a String whatever the
			// field's type, so the CharSequence overload of setText is used.
			holder.firstText.setText(status.loanMoney == null ? "" : status.loanMoney + "");
			holder.secondText.setText(status.loanTotalPeople == null ? "" : status.loanTotalPeople + "");
			holder.thirdText.setText(status.loanBeginTime == null ? "" : status.loanBeginTime);
			holder.colorText.setText(status.loanState == null ? "" : status.loanState);

			// Colour depends only on whether a state is present: TitleColor when it is null or
			// empty, red_deep otherwise. Both branches set it, so a recycled row never keeps an
			// old colour.
			if (status.loanState == null || status.loanState.equals("")) {
				holder.colorText.setBackgroundColor(context.getResources().getColor(R.color.TitleColor));
			} else {
				holder.colorText.setBackgroundColor(context.getResources().getColor(R.color.red_deep));
			}
		}

		return convertView;
	}
}
