/*
 * Shows the same rows as MemberListAdapter: name, creation time, head count and amount with unit
 * suffixes, plus a check icon taken from hasHid. It uses its own holder type and binds
 * MemberSelectClickListener to each row's details area. That listener opens the member adjust
 * screen with the submit flag false.
 */
package com.prireno.common.model.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.prireno.R;
import com.prireno.common.model.entity.WorkerInfo;

import java.util.List;

public class MemberSelectAdapter extends BaseAdapter {

	/**
	 * Package-visible so that MemberSelectClickListener can reach the hosting activity.
	 */
	Context context;
	private List items;

	public MemberSelectAdapter() {
	}

	public MemberSelectAdapter(Context context, List items) {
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
		MemberSelectViewHolder holder;
		if (convertView == null) {
			// Uses the same row layout as MemberListAdapter, so MemberSelectViewHolder looks up
			// the same view ids.
			convertView = View.inflate(context, R.layout.item_team_member, null);
			holder = new MemberSelectViewHolder(this,convertView);
			convertView.setTag(holder);
		} else {
			holder = (MemberSelectViewHolder) convertView.getTag();
		}
		WorkerInfo entity = (WorkerInfo) items.get(position);
		holder.nameView.setText(entity.realName);
		holder.positionView.setText(entity.createTime);
		holder.countView.setText(entity.sumPeople+"人");
		holder.amountView.setText(entity.sumMoney+"元");
		if(entity.hasHid){
			holder.checkIcon.setImageResource(R.drawable.ic_choose_p);
			entity.hasHid = true;
		}else{
			holder.checkIcon.setImageResource(R.drawable.ic_choose_n);
			entity.hasHid = false;
		}
		// Rebound on each call so that a recycled row's click carries the entity now at this
		// position.
		holder.clickArea.setOnClickListener(new MemberSelectClickListener(this,entity));
		return convertView;
	}

}
