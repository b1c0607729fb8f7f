/*
 * Feeds an expandable list where each group is a WorkerGroup and its children are the WorkerInfo
 * entries in its people list. Both kinds of row are inflated through a LayoutInflater obtained
 * once from the context, then rebound through holders kept in the view tag. Group rows show either
 * the type of work or, for the SUBCONTRACTCOM user type, a realName status and a sign-state title,
 * plus the sign count. Child rows show a worker's name and trimmed sign times.
 */
package com.prireno.common.model.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.model.entity.WorkerGroup;
import com.prireno.common.model.entity.WorkerInfo;

import java.util.List;

public class ExpandableGroupAdapter extends BaseExpandableListAdapter {

	private LayoutInflater inflater = null;
	/**
	 * Every element must be a WorkerGroup with a non-null people list, since the group and child
	 * counts read people.size() without checks. setItems replaces the list and refreshes the view.
	 */
	public List items;

	public ExpandableGroupAdapter(Context context, List items) {
		super();
		// The inflater is taken from the context once here. The context itself is not kept.
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
	}

	public void setItems(List items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return ((WorkerGroup) items.get(groupPosition)).people.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		ExpandableChildHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_expandable_child, null);
			holder = new ExpandableChildHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ExpandableChildHolder) convertView.getTag();
		}

		holder.nameView.setText(((WorkerInfo) ((WorkerGroup) items.get(groupPosition)).people.get(childPosition)).realName);
		
		// Only the part before the first dot is shown, so 12:30:00.0 shows as 12:30:00. Without a
		// dot the whole value is shown, and a trailing dot, as in 12:30., also splits to one part.
		// The text null in any letter case shows as empty. An empty value leaves the text
		// untouched, so a recycled row can keep another worker's time.
		if(!TextUtils.isEmpty(((WorkerInfo) ((WorkerGroup) items.get(groupPosition)).people.get(childPosition)).beginSignTime)){
      		String[] arr = ((WorkerInfo) ((WorkerGroup) items.get(groupPosition)).people.get(childPosition)).beginSignTime.split("\\.");
      		if(arr.length > 1){
      			holder.firstView.setText(arr[0]);
      		}else{
      			holder.firstView.setText(((WorkerInfo) ((WorkerGroup) items.get(groupPosition)).people.get(childPosition)).beginSignTime.equalsIgnoreCase("null") ? "":((WorkerInfo) ((WorkerGroup) items.get(groupPosition)).people.get(childPosition)).beginSignTime);
      		}
      	}
		
      	// The end sign time follows the same rules and goes into secondView.
      	if(!TextUtils.isEmpty(((WorkerInfo) ((WorkerGroup) items.get(groupPosition)).people.get(childPosition)).endSignTime)){
      		String[] arr = ((WorkerInfo) ((WorkerGroup) items.get(groupPosition)).people.get(childPosition)).endSignTime.split("\\.");
      		if(arr.length > 1){
      			holder.secondView.setText(arr[0]);
      		}else{
      			holder.secondView.setText(((WorkerInfo) ((WorkerGroup) items.get(groupPosition)).people.get(childPosition)).endSignTime.equalsIgnoreCase("null") ? "":((WorkerInfo) ((WorkerGroup) items.get(groupPosition)).people.get(childPosition)).endSignTime);
      		}
      	}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return ((WorkerGroup) items.get(groupPosition)).people.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return items.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return items.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Group and child ids are plain positions, and hasStableIds returns false to match.
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		ExpandableGroupHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_expandable_group, null);
			holder = new ExpandableGroupHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ExpandableGroupHolder) convertView.getTag();
		}

		WorkerGroup type = (WorkerGroup) items.get(groupPosition);
		// getUserType must be non-null. For SUBCONTRACTCOM the group's realName goes into
		// statusView, and the title is set only when signState is non-empty. Otherwise the title
		// comes from typeOfWork.
		if(AppUtils.getApp().getUserType().equals("SUBCONTRACTCOM")){
			holder.statusView.setVisibility(View.VISIBLE);
			holder.statusView.setText(((WorkerGroup) items.get(groupPosition)).realName);
			
			if(!TextUtils.isEmpty(((WorkerGroup) items.get(groupPosition)).signState)){
				holder.titleView.setText("工长("+((WorkerGroup) items.get(groupPosition)).signState+")");
			}
		}else{
			holder.statusView.setVisibility(View.GONE);
			holder.titleView.setText(type.typeOfWork);
		}
		// signCount is appended as it is, so 5 shows as 5人.
		holder.countView.setText(type.signCount + "人");
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
