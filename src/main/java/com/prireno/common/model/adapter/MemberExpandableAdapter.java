/*
 * Feeds an ExpandableListView of WorkerGroup rows whose people lists hold WorkerInfo entries, with
 * a checkbox on every group and child row drawn from hasHid. A tap on a group's checkbox goes to
 * MemberGroupCheckListener, which sets or clears the whole group. A tap on a child's goes to
 * MemberChildCheckListener, which toggles one worker and recomputes the group. Both listeners
 * change the shared groups list in place and redraw through notifyDataSetChanged. A
 * MemberManageActivity host also gets the daily fee and a state text on child rows.
 */
package com.prireno.common.model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.prireno.R;
import com.prireno.common.model.entity.WorkerGroup;
import com.prireno.common.model.entity.WorkerInfo;
import com.prireno.function.foreman.MemberManageActivity;

import java.util.List;

public class MemberExpandableAdapter extends BaseExpandableListAdapter {

	public List groups;
	Context context;

	LayoutInflater inflater = null;

	public MemberExpandableAdapter() {
	}

	public MemberExpandableAdapter(Context context, List groups) {
		this.groups = groups;
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Keeps the caller's list object and redraws, so the listeners' changes land in that same
	 * list.
	 */
	public void setGroups(List groups) {
		this.groups = groups;
		this.notifyDataSetChanged();
	}

	public Object getChild(int groupPosition, int childPosition) {
		List people = ((WorkerGroup) groups.get(groupPosition)).people;
		return people.get(childPosition);
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public View getChildView(final int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		MemberChildHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.life_cost_member_item, null);

			holder = new MemberChildHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (MemberChildHolder) convertView.getTag();
		}

		List people = ((WorkerGroup) groups.get(groupPosition)).people;
		WorkerInfo entity = (WorkerInfo) people.get(childPosition);
		holder.nameText.setText(entity.realName);
		holder.subtitleText.setText(entity.cellphone);

		// Only a MemberManageActivity host shows the fee and state; MemberChildHolder hides both
		// when it is created.
		if (context instanceof MemberManageActivity) {
			holder.amountText.setVisibility(View.VISIBLE);
			holder.remarkText.setVisibility(View.VISIBLE);

			holder.amountText.setText(entity.dailyFee);
			holder.remarkText.setText(entity.transOpenProjectState);
		}

		// A fresh listener per bind captures the current positions, because a recycled row can
		// later show another group or child.
		holder.checkImage.setOnClickListener(new MemberChildCheckListener(this, groupPosition, childPosition));

		// The image is reset on every bind, so a recycled row never shows the previous worker's
		// state.
		if (entity.hasHid) {
			holder.checkImage.setImageResource(R.drawable.checkbox_right);
			entity.hasHid = true;
		} else {
			holder.checkImage.setImageResource(R.drawable.checkbox_wrong);
			entity.hasHid = false;
		}

		return convertView;
	}

	public int getChildrenCount(int groupPosition) {
		return ((WorkerGroup) groups.get(groupPosition)).people.size();
	}

	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	public int getGroupCount() {
		return groups.size();
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		HeadcountViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.headcount_list_group_layout, null);
			holder = new HeadcountViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (HeadcountViewHolder) convertView.getTag();
		}

		holder.firstView.setText(((WorkerGroup) groups.get(groupPosition)).typeOfWork);
		holder.secondView.setText(((WorkerGroup) groups.get(groupPosition)).sumPeople);

		final List children = ((WorkerGroup) groups.get(groupPosition)).people;

		if (((WorkerGroup) groups.get(groupPosition)).hasHid) {
			holder.iconView.setImageResource(R.drawable.checkbox_right);
			((WorkerGroup) groups.get(groupPosition)).hasHid = true;
		} else {
			holder.iconView.setImageResource(R.drawable.checkbox_wrong);
			((WorkerGroup) groups.get(groupPosition)).hasHid = false;
		}

		// The group listener gets the same people list the adapter reads, so its changes show up
		// in getChildView.
		holder.iconView.setOnClickListener(new MemberGroupCheckListener(this, children, groupPosition));

		return convertView;
	}

	public boolean hasStableIds() {
		return false;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
