/*
 * List adapter showing LoanUser records, one row per record with company name, head count,
 * creation time and loan money. Rows are recycled through a GiveOutDetailViewHolder kept as the
 * view tag. GiveOutRecordCallback creates this adapter and later passes refreshed lists through
 * setItems.
 */
package com.prireno.function.menu.giveout.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.prireno.R;
import com.prireno.function.labourservicecompany.data.LoanUser;

import java.util.List;

public class GiveOutDetailAdapter extends BaseAdapter {

	private Context context;
	private List<?> items;

	public GiveOutDetailAdapter(Context context, List<?> items) {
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
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GiveOutDetailViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_giveout_detail, null);
			holder = new GiveOutDetailViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (GiveOutDetailViewHolder) convertView.getTag();
		}
		LoanUser item = (LoanUser) items.get(position);
		// TextUtils.isEmpty covers both null and "", so a missing company shows blank while a
		// missing head count or loan money shows "0"; e.g. loanTotalPeople "" prints 0 and "12"
		// prints 12.
		holder.nameText.setText(TextUtils.isEmpty(item.companyName) ? "" : item.companyName);
		holder.amountText.setText(TextUtils.isEmpty(item.loanTotalPeople) ? "0" : (item.loanTotalPeople + ""));
		// createTime is set without a guard; a null value leaves the text empty.
		holder.dateText.setText(item.createTime);
		holder.statusText.setText(TextUtils.isEmpty(item.loanMoney) ? "0" : (item.loanMoney + ""));
		return convertView;
	}
}
