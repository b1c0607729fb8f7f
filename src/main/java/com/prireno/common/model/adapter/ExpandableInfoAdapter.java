/*
 * Feeds an expandable list of SupplierGroup groups whose children are SupplierItem entries, each
 * shown as a key and value row. Group and child views are inflated from item_basic_info and
 * item_key_value once, then rebound through holders stored in the view tag. Any empty group name,
 * supplier name or detail is shown as 未获取到 instead.
 */
package com.prireno.common.model.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.prireno.R;
import com.prireno.common.model.entity.SupplierGroup;
import com.prireno.common.model.entity.SupplierItem;

import java.util.List;

public class ExpandableInfoAdapter extends BaseExpandableListAdapter {
	
	private Context context;
	private List groups;
	private LayoutInflater inflater = null;
	
	public ExpandableInfoAdapter(Context context, List groups) {
		super();
		this.context = context;
		this.groups = groups;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Replaces the group list and calls notifyDataSetChanged so the list rereads counts and rows.
	 */
	public void setGroups(List groups){
		this.groups = groups;
		notifyDataSetChanged();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return ((SupplierGroup)groups.get(groupPosition)).items.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		ExpandableInfoChildHolder holder = null;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.item_key_value, null);
			holder = new ExpandableInfoChildHolder(this, convertView);
			convertView.setTag(holder);
		}else{
			holder = (ExpandableInfoChildHolder)convertView.getTag();
		}
		
		SupplierItem item = (SupplierItem) ((SupplierGroup)groups.get(groupPosition)).items.get(childPosition);
		// TextUtils.isEmpty treats null and empty text alike, so either one shows 未获取到. Each child
		// must be a SupplierItem.
		holder.labelView.setText(TextUtils.isEmpty(item.supplierName) ? "未获取到" : item.supplierName);
		holder.valueView.setText(TextUtils.isEmpty(item.detail) ? "未获取到" : item.detail);
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A null items list counts as zero children, so the list asks for none of that group's
		// child rows. groups itself has no null check.
		return ((SupplierGroup)groups.get(groupPosition)).items == null ? 0 : ((SupplierGroup)groups.get(groupPosition)).items.size();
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
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		ExpandableInfoGroupHolder holder = null;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.item_basic_info, null);
			holder = new ExpandableInfoGroupHolder(this, convertView);
			convertView.setTag(holder);
		}else{
			holder = (ExpandableInfoGroupHolder)convertView.getTag();
		}

		// Group titles use the same 未获取到 fallback for an empty SupplierGroup name.
		holder.titleView.setText(TextUtils.isEmpty(((SupplierGroup)groups.get(groupPosition)).name) ? "未获取到" : ((SupplierGroup)groups.get(groupPosition)).name);
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
