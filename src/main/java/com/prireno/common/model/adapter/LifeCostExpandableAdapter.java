/*
 * Feeds an ExpandableListView with WorkerGroup rows whose people lists hold WorkerInfo entries.
 * Group rows show typeOfWork and sumPeople with a checkbox that GroupCheckClickListener toggles.
 * Child rows show name, phone and daily fee with a checkbox drawn from hasHid. When the context is
 * a FormanLifeCostDetailAct, every child is drawn checked and group rows hide childContainer and
 * get no listener. The groups list is shared with the listeners, which change its flags in place
 * and hand it back to the activity.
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
import com.prireno.function.menu.applylivingcost.FormanLifeCostDetailAct;

import java.util.List;

public class LifeCostExpandableAdapter extends BaseExpandableListAdapter {

	/**
	 * Public so the check listeners can read and change the flags in place; setGroups replaces it
	 * as a whole.
	 */
	public List groups;
	/**
	 * Tested with instanceof to choose detail-screen or editable behaviour, and to let the
	 * listeners reach the hosting activity.
	 */
	Context context;

	LayoutInflater inflater = null;

	public LifeCostExpandableAdapter(Context context, List groups) {
		this.groups = groups;
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Keeps the caller's list object, so later flag changes by the check listeners land in that
	 * same list.
	 */
	public void setGroups(List groups) {
		this.groups = groups;
		this.notifyDataSetChanged();
	}

	public Object getChild(int groupPosition, int childPosition) {
		List people = ((WorkerGroup) groups.get(groupPosition)).people;
		return people.get(childPosition);
	}

	/**
	 * Ids are plain positions, consistent with hasStableIds returning false.
	 */
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public View getChildView(final int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		LifeCostChildHolder holder;
		// Inflate only when no recycled row is offered; otherwise reuse the holder kept in the
		// tag, so findViewById runs once per row view.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.life_cost_member_item,
					null);
			holder = new LifeCostChildHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (LifeCostChildHolder) convertView.getTag();
		}

		List people = ((WorkerGroup) groups.get(groupPosition)).people;
		WorkerInfo info = (WorkerInfo) people.get(childPosition);

		holder.nameText.setText(info.realName);
		holder.subtitleText.setText(info.cellphone);
		holder.amountText.setText(info.dailyFee.toString() + "");
		if (info.openProjectState == 0) {
			holder.statusText.setText("");
		} else {
			holder.statusText.setText("");
		}

		// On the detail screen every worker shows as checked whatever its hasHid is.
		if (context instanceof FormanLifeCostDetailAct) {
			holder.checkImage.setImageResource(R.drawable.checkbox_right);
		} else {
			// The image is set on every bind, so a recycled row never keeps the previous worker's
			// checkbox.
			if (info.hasHid) {
				holder.checkImage.setImageResource(R.drawable.checkbox_right);
				info.hasHid = true;
			} else {
				holder.checkImage.setImageResource(R.drawable.checkbox_wrong);
				info.hasHid = false;
			}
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

	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		LifeCostGroupHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.headcount_list_group_layout, null);
			holder = new LifeCostGroupHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (LifeCostGroupHolder) convertView.getTag();
		}

		holder.titleText.setText(((WorkerGroup) groups.get(groupPosition)).typeOfWork);
		holder.countText.setText(((WorkerGroup) groups.get(groupPosition)).sumPeople);

		final List children = ((WorkerGroup) groups.get(groupPosition)).people;

		// On the detail screen the group row hides its childContainer and gets no click listener.
		if (context instanceof FormanLifeCostDetailAct) {
			holder.childContainer.setVisibility(View.GONE);
		} else {
			if (((WorkerGroup) groups.get(groupPosition)).hasHid) {
				holder.checkImage.setImageResource(R.drawable.checkbox_right);
				((WorkerGroup) groups.get(groupPosition)).hasHid = true;
			} else {
				holder.checkImage.setImageResource(R.drawable.checkbox_wrong);
				((WorkerGroup) groups.get(groupPosition)).hasHid = false;
			}

			// A new listener is made on every bind and captures this group's position and its
			// people list.
			holder.checkImage
					.setOnClickListener(new GroupCheckClickListener(this, children, groupPosition));
		}

		return convertView;
	}

	public boolean hasStableIds() {
		return false;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
