/*
 * Expandable list adapter for workers grouped by type of work, where each group is a WorkerGroup
 * whose people list holds WorkerInfo children. Group rows show the work type and head count. Child
 * rows show name, daily fee and project opening date. Both kinds of row recycle views through
 * holders kept as the view tag.
 */
package com.prireno.function.menu.giveout.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.prireno.R;
import com.prireno.common.model.entity.WorkerGroup;
import com.prireno.common.model.entity.WorkerInfo;

import java.util.List;

public class GiveOutGroupAdapter extends BaseExpandableListAdapter {

	private Context context;
	private List<?> groups;

	/**
	 * Leaves context and groups null; getGroupCount fails until setGroups supplies a list.
	 */
	public GiveOutGroupAdapter() {
	}

	public GiveOutGroupAdapter(Context context, List<?> groups) {
		this.context = context;
		this.groups = groups;
	}

	public void setGroups(List<?> groups) {
		this.groups = groups;
		notifyDataSetChanged();
	}

	/**
	 * i is the group position and i1 the child position inside that group's people list.
	 */
	@Override
	public Object getChild(int i, int i1) {
		return ((WorkerGroup) groups.get(i)).people.get(i1);
	}

	@Override
	public long getChildId(int i, int i1) {
		// Ids are plain positions within each list, so child 0 of every group has id 0.
		return i1;
	}

	@Override
	public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
		GiveOutChildViewHolder holder;
		if (view == null) {
			view = View.inflate(context, R.layout.item_giveout_child, null);
			holder = new GiveOutChildViewHolder(this, view);
			view.setTag(holder);
		} else {
			holder = (GiveOutChildViewHolder) view.getTag();
		}
		// the last child of a group gets a different background
		if (i1 == ((WorkerGroup) groups.get(i)).people.size() - 1) {
			holder.rowLayout.setBackgroundResource(R.drawable.btn_shaped_solid_white2);
		} else {
			// Set in both branches because a recycled row may have been a last child before; e.g.
			// in a group of 3 people index 2 gets white2, and indexes 0 and 1 get plain white.
			holder.rowLayout.setBackgroundResource(R.drawable.btn_shaped_solid_white);
		}
		holder.titleText.setText(((WorkerInfo) ((WorkerGroup) groups.get(i)).people.get(i1)).realName);
		// The + "" turns the fee into text, so setText receives a String whatever the field's
		// type.
		holder.countText.setText(((WorkerInfo) ((WorkerGroup) groups.get(i)).people.get(i1)).dailyFee+"");
		holder.remarkText.setText(((WorkerInfo) ((WorkerGroup) groups.get(i)).people.get(i1)).openProjectDate);
		return view;
	}

	@Override
	public int getChildrenCount(int i) {
		// Every group's people list must be non-null, since its size is read here.
		return ((WorkerGroup) groups.get(i)).people.size();
	}

	@Override
	public Object getGroup(int i) {
		return groups.get(i);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int i) {
		return i;
	}

	@Override
	public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
		GiveOutGroupViewHolder holder;
		if (view == null) {
			view = View.inflate(context, R.layout.item_giveout_group, null);
			holder = new GiveOutGroupViewHolder(this, view);
			view.setTag(holder);
		} else {
			holder = (GiveOutGroupViewHolder) view.getTag();
		}
		holder.titleText.setText(((WorkerGroup) groups.get(i)).typeOfWork);
		holder.typeText.setText(((WorkerGroup) groups.get(i)).sumPeople);
		return view;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int i, int i1) {
		return true;
	}
}
