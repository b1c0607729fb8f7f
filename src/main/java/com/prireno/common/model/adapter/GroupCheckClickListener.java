/*
 * Handles a tap on a group's checkbox in a LifeCostExpandableAdapter list by setting or clearing
 * the hasHid flag on the group and on every worker in it at once. A first pass sets any worker
 * whose flag is clear and notes that one was clear. A second pass then sets the whole group, or
 * clears it when every worker was already set. The hosting activity, reached by casting the
 * adapter's context, then gets the new selection, and the list is redrawn.
 */
package com.prireno.common.model.adapter;

import android.view.View;

import com.prireno.common.model.entity.WorkerGroup;
import com.prireno.common.model.entity.WorkerInfo;
import com.prireno.function.menu.applylivingcost.FormanApplyLifeCostAct;
import com.prireno.function.menu.modifylivingcost.FormanModifyLifeCostAct;

import java.util.List;

class GroupCheckClickListener implements View.OnClickListener {
	final LifeCostExpandableAdapter adapter;

	private final int groupPosition;
	private final List children;
	/**
	 * The constructor sets this to true and onClick only ever sets it to false, so its value
	 * carries over between clicks on the same listener instance.
	 */
	Boolean allChecked;

	GroupCheckClickListener(LifeCostExpandableAdapter adapter, List children, int groupPosition) {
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

		// Example: children [set, set] with the flag still true are all cleared, while [set,
		// clear] has already lowered the flag, so the else branch sets them all. An empty children
		// list leaves the flag as it was.
		if (allChecked) {
			((WorkerGroup) adapter.groups.get(groupPosition)).hasHid = false;

			for (int j = 0; j < children.size(); j++) {
				((WorkerInfo) children.get(j)).hasHid = false;
			}

			if (adapter.context instanceof FormanApplyLifeCostAct) {
				((FormanApplyLifeCostAct) adapter.context).setAllSelected(false);
			}
		} else {
			((WorkerGroup) adapter.groups.get(groupPosition)).hasHid = true;

			for (int j = 0; j < children.size(); j++) {
				((WorkerInfo) children.get(j)).hasHid = true;
			}

			if (adapter.context instanceof FormanApplyLifeCostAct) {
				((FormanApplyLifeCostAct) adapter.context).setAllSelected(true);

				// Select-all stays true only when every group in the adapter is set, and the first
				// clear group turns it off.
				for (Object g : adapter.groups) {
					if (!((WorkerGroup) g).hasHid) {
						((FormanApplyLifeCostAct) adapter.context).setAllSelected(false);
						break;
					}
				}
			}
		}

		// The apply screen also recomputes its totals from the groups, while the modify screen
		// only takes the list.
		if (adapter.context instanceof FormanApplyLifeCostAct) {
			((FormanApplyLifeCostAct) adapter.context).memberGroups = adapter.groups;
			((FormanApplyLifeCostAct) adapter.context).updateTotals(adapter.groups);
		} else if (adapter.context instanceof FormanModifyLifeCostAct) {
			((FormanModifyLifeCostAct) adapter.context).members = adapter.groups;
		}

		adapter.notifyDataSetChanged();
	}
}
