/*
 * Adapts a list of WorkerInfo to the rows of the team member list. Each row view is recycled with
 * a MemberHolder kept in its tag. setItems swaps the list the rows read from, which is how
 * SearchWatcher shows its filtered results.
 */
package com.prireno.function.teamleader.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.prireno.R;
import com.prireno.common.model.entity.WorkerInfo;

import java.util.List;

/**
 * Rows of the team member list: name, work type, phone and id card number.
 */
public class MemberAdapter extends BaseAdapter {
	private Context context;
	private List items;

	public MemberAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	/**
	 * Keeps the given list itself, so later changes to it show on the next redraw. It must not be
	 * null, since getCount reads its size.
	 */
	public void setItems(List items) {
		this.items = items;
		this.notifyDataSetChanged();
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
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		MemberHolder holder;
		// A row is inflated only when none is offered for recycling; a recycled row already
		// carries its holder in its tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_grid_contacts_child, null);
			holder = new MemberHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (MemberHolder) convertView.getTag();
		}
		// Every item is cast to WorkerInfo, so the list may hold nothing else.
		WorkerInfo member = (WorkerInfo) items.get(i);
		holder.nameView.setText(member.realName);
		holder.typeView.setText(member.typeOfWork);
		holder.phoneView.setText(member.cellphone);
		holder.idView.setText(member.idCardNumber);
		return convertView;
	}
}
