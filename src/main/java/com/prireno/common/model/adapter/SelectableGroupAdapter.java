/*
 * Backs an expandable list of company groups for picking contacts. Each group row shows company
 * name, total, phone and a check icon, and each child row shows a worker's name, phone and check
 * icon. Selection lives in the hasHid flags of the objects in the public groups list, which
 * GroupSelectListener changes before refreshing the adapter. Backgrounds depend on position: the
 * last child of a group and a group with no children get their own drawables.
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

public class SelectableGroupAdapter extends BaseExpandableListAdapter {
	/**
	 * Shared with GroupSelectListener, which edits flags in place. Elements must be WorkerGroup
	 * objects with a non-null people list.
	 */
	public List groups;
	private LayoutInflater inflater = null;
	/**
	 * Package-visible because the listener casts it to NotifactionSelectAct to update the
	 * select-all text.
	 */
	Context context;

	/**
	 * Leaves context, inflater and groups null. setGroups fills only groups, while the row methods
	 * also need the inflater.
	 */
	public SelectableGroupAdapter() {
	}

	public SelectableGroupAdapter(Context context, List groups) {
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
		SelectChildViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_select_expand_child, null);
			holder = new SelectChildViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (SelectChildViewHolder) convertView.getTag();
		}
		WorkerInfo child = (WorkerInfo) ((WorkerGroup) groups.get(groupPosition)).people.get(childPosition);
		// Example: with three people, childPosition 2 gets the last-child background and positions
		// 0 and 1 get the regular one. It is set on every bind because a recycled row may have
		// been a last child before.
		if(childPosition == ((WorkerGroup) groups.get(groupPosition)).people.size()-1){
			holder.childLayout.setBackgroundResource(R.drawable.layer_choose_child_last_selector2);
		}else{
			holder.childLayout.setBackgroundResource(R.drawable.layer_choose_child_selector1);
		}
		holder.titleView.setText(child.realName);
		holder.subtitleView.setText(child.cellphone);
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
		SelectGroupViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_select_expand_group, null);
			holder = new SelectGroupViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (SelectGroupViewHolder) convertView.getTag();
		}
		holder.titleView.setText(((WorkerGroup) groups.get(groupPosition)).companyName);
		holder.subtitleView.setText(((WorkerGroup) groups.get(groupPosition)).total);
		holder.countView.setText(((WorkerGroup) groups.get(groupPosition)).cellphone);
		List people = ((WorkerGroup) groups.get(groupPosition)).people;
		if (((WorkerGroup) groups.get(groupPosition)).hasHid) {
			holder.iconView.setImageResource(R.drawable.ic_choose_p);
		} else {
			holder.iconView.setImageResource(R.drawable.ic_choose_n);
		}
		// A group with no people gets a separate header background; a click on it then just
		// toggles the group's own flag.
		if(people.size()==0){
			holder.headerLayout.setBackgroundResource(R.drawable.contact_line_selector);
		}else{
			holder.headerLayout.setBackgroundResource(R.drawable.layer_choose_header_selector1);
		}
		
		// Rebound each time so that the listener holds the people list and position now shown in
		// this row.
		holder.childContainer.setOnClickListener(new GroupSelectListener(this, people, groupPosition));
		return convertView;
	}

	/**
	 * Ids are plain positions, so they change meaning when the groups are replaced.
	 */
	public boolean hasStableIds() {
		return false;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
