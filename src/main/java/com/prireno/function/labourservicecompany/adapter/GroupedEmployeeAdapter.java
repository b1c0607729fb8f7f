package com.prireno.function.labourservicecompany.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.prireno.R;
import com.prireno.common.model.entity.WorkerGroup;
import com.prireno.common.model.entity.WorkerInfo;

import java.util.List;

public class GroupedEmployeeAdapter extends BaseExpandableListAdapter {

	Context context;
	List groups;

	public GroupedEmployeeAdapter() {
	}

	public GroupedEmployeeAdapter(Context context, List groups) {
		this.context = context;
		this.groups = groups;
	}

	public void setGroups(List groups) {
		this.groups = groups;
		this.notifyDataSetChanged();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return ((WorkerGroup)groups.get(groupPosition)).people.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup viewGroup) {

		ChildViewHolder holder;
		if(convertView == null) {
			convertView = View.inflate(context, R.layout.item_child_contact, null);
			holder = new ChildViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder)convertView.getTag();
		}

		//设置背景样式
		if(childPosition == ((WorkerGroup)groups.get(groupPosition)).people.size() - 1) {
			holder.container.setBackgroundResource(R.drawable.contacts_end_bg);
		} else {
			holder.container.setBackgroundResource(R.drawable.contacts_item_info_bg);
		}
		holder.nameView.setText(((WorkerInfo)((WorkerGroup)groups.get(groupPosition)).people.get(childPosition)).realName);
		holder.phoneView.setText(((WorkerInfo)((WorkerGroup)groups.get(groupPosition)).people.get(childPosition)).idCardNumber);
		holder.arrowView.setOnClickListener(new NoopClickListener(this));
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return ((WorkerGroup)groups.get(groupPosition)).people.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup viewGroup) {

		GroupViewHolder holder;
		if(convertView == null) {
			convertView = View.inflate(context, R.layout.item_group_contact, null);
			holder = new GroupViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder)convertView.getTag();
		}

		holder.nameView.setText(((WorkerGroup)groups.get(groupPosition)).realName);
		holder.phoneView.setText(((WorkerGroup)groups.get(groupPosition)).idCardNumber);
		holder.arrowView.setOnClickListener(new GroupAddClickListener(this, groupPosition));

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int i, int i1) {
		return true;
	}
}
