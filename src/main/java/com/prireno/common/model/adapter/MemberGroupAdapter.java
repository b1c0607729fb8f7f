/*
 * Backs an expandable list of worker groups. Each group row shows a type of work, a head count and
 * a check icon, and each child row shows a worker's name, phone, daily fee and check icon. Checked
 * state lives in the hasHid flags of the objects in the public groups list, which
 * GroupCheckListener edits in place before calling notifyDataSetChanged. Rows are recycled through
 * holders stored in each row's tag.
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

import java.util.List;

public class MemberGroupAdapter extends BaseExpandableListAdapter {
	/**
	 * Shared with GroupCheckListener, which reads and writes it. Elements must be WorkerGroup
	 * objects with a non-null people list.
	 */
	public List groups;
	private LayoutInflater inflater = null;
	/**
	 * Package-visible so the listener and holders can reach the hosting activity and its
	 * resources. The listener casts it to AdvanceMemberAdjustAct.
	 */
	Context context;

	/**
	 * Leaves context, inflater and groups null. setGroups fills only groups, while the row methods
	 * need all three.
	 */
	public MemberGroupAdapter() {
	}

	public MemberGroupAdapter(Context context, List groups) {
		this.context = context;
		this.groups = groups;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public void setGroups(List groups){
		this.groups = groups;
		notifyDataSetChanged();
	}

	public Object getChild(int groupPosition, int childPosition) {
		return (((WorkerGroup) groups.get(groupPosition)).people.get(childPosition));
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		MemberChildViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_choose_expand_child, null);
			holder = new MemberChildViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (MemberChildViewHolder) convertView.getTag();
		}
		
		WorkerInfo child = (WorkerInfo) ((WorkerGroup) groups.get(groupPosition)).people.get(childPosition);
		holder.titleView.setText(child.realName);
		holder.subtitleView.setText(child.cellphone);
		// The daily fee is followed by a unit string read from resources.
		holder.countView.setText(child.dailyFee + context.getResources().getString(R.string.amount_metal));
		// The icon mirrors the worker's hasHid flag, so a group click that changes flags shows up
		// on the next redraw.
		if (child.hasHid) {
			holder.iconView.setImageResource(R.drawable.ic_choose_p);
		} else {
			holder.iconView.setImageResource(R.drawable.ic_choose_n);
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

	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		MemberGroupViewHolder groupHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_choose_expand_group, null);
			groupHolder = new MemberGroupViewHolder(this, convertView);
			convertView.setTag(groupHolder);
		} else {
			groupHolder = (MemberGroupViewHolder) convertView.getTag();
		}
		groupHolder.nameView.setText(((WorkerGroup) groups.get(groupPosition)).typeOfWork);
		groupHolder.subView.setText(((WorkerGroup) groups.get(groupPosition)).sumPeople);
		List people = ((WorkerGroup) groups.get(groupPosition)).people;
		if (((WorkerGroup) groups.get(groupPosition)).hasHid) {
			groupHolder.arrowIcon.setImageResource(R.drawable.ic_choose_p);
		} else {
			groupHolder.arrowIcon.setImageResource(R.drawable.ic_choose_n);
		}
		// A fresh listener is bound each time because a recycled row may now show a different
		// group position and member list.
		groupHolder.childContainer.setOnClickListener(new GroupCheckListener(this, people, groupPosition));
		return convertView;
	}

	/**
	 * Ids are plain positions, so they are not stable across data changes.
	 */
	public boolean hasStableIds() {
		return false;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
