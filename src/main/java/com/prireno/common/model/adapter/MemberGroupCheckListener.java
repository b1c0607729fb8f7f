/*
 * Sets or clears every worker in one group of a MemberExpandableAdapter list when the group's
 * checkbox is tapped. If all the workers were already set, the tap clears them and the group.
 * Otherwise it sets them all, and the group too. The groups then go to a MemberManageActivity
 * host, and the list is redrawn.
 */
package com.prireno.common.model.adapter;

import android.view.View;

import com.prireno.common.model.entity.WorkerGroup;
import com.prireno.common.model.entity.WorkerInfo;
import com.prireno.function.foreman.MemberManageActivity;

import java.util.List;

class MemberGroupCheckListener implements View.OnClickListener {
	final MemberExpandableAdapter adapter;

	private final int groupPosition;
	private final List children;
	/**
	 * Starts true and onClick only lowers it, so it carries over between clicks on this listener
	 * instance. An empty group with the flag still true gets cleared.
	 */
	Boolean allChecked;

	MemberGroupCheckListener(MemberExpandableAdapter adapter, List children, int groupPosition) {
		this.adapter = adapter;
		this.children = children;
		this.groupPosition = groupPosition;
		allChecked = true;
	}

	public void onClick(View v) {
		for (int j = 0; j < children.size(); j++) {
			if (!((WorkerInfo) children.get(j)).hasHid) {
				((WorkerInfo) children.get(j)).hasHid = true;
				((WorkerGroup) adapter.groups.get(groupPosition)).hasHid = true;

				allChecked = false;
			}
		}

		if (allChecked) {
			((WorkerGroup) adapter.groups.get(groupPosition)).hasHid = false;

			for (int j = 0; j < children.size(); j++) {
				((WorkerInfo) children.get(j)).hasHid = false;
			}
		} else {
			((WorkerGroup) adapter.groups.get(groupPosition)).hasHid = true;

			for (int j = 0; j < children.size(); j++) {
				((WorkerInfo) children.get(j)).hasHid = true;
			}
		}

		if (adapter.context instanceof MemberManageActivity) {
			((MemberManageActivity) adapter.context).members = adapter.groups;
		}

		adapter.notifyDataSetChanged();
	}
}
