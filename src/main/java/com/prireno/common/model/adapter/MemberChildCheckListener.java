/*
 * Toggles one worker's hasHid flag when its checkbox is tapped in a MemberExpandableAdapter list.
 * It then keeps the group's flag in step, so the group is set only when every worker in it is set.
 * The groups go to a MemberManageActivity host if that is the context, and the list is redrawn.
 */
package com.prireno.common.model.adapter;

import android.view.View;
import android.widget.ImageView;

import com.prireno.R;
import com.prireno.common.model.entity.WorkerGroup;
import com.prireno.common.model.entity.WorkerInfo;
import com.prireno.function.foreman.MemberManageActivity;

class MemberChildCheckListener implements View.OnClickListener {
	final MemberExpandableAdapter adapter;

	private final int groupPosition;
	private final int childPosition;

	MemberChildCheckListener(MemberExpandableAdapter adapter, int groupPosition, int childPosition) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}

	public void onClick(View v) {
		Boolean allChecked = true;
		// The listener sits on the img_check image itself, and View.findViewById returns the view
		// itself when its own id matches.
		ImageView image = (ImageView) v.findViewById(R.id.img_check);

		Boolean checked = ((WorkerInfo) ((WorkerGroup) adapter.groups.get(groupPosition)).people.get(childPosition)).hasHid;

		if (checked) {
			((WorkerInfo) ((WorkerGroup) adapter.groups.get(groupPosition)).people.get(childPosition)).hasHid = false;
			image.setImageResource(R.drawable.checkbox_wrong);
		} else {
			((WorkerInfo) ((WorkerGroup) adapter.groups.get(groupPosition)).people.get(childPosition)).hasHid = true;
			image.setImageResource(R.drawable.checkbox_right);
		}

		// Example: people [set, clear, set] stops at index 1 and leaves the group clear. An empty
		// people list leaves allChecked true, so the group becomes set.
		for (int i = 0; i < ((WorkerGroup) adapter.groups.get(groupPosition)).people.size(); i++) {
			if (!((WorkerInfo) ((WorkerGroup) adapter.groups.get(groupPosition)).people.get(i)).hasHid) {
				allChecked = false;
				break;
			}
		}

		if (allChecked) {
			((WorkerGroup) adapter.groups.get(groupPosition)).hasHid = true;
		} else {
			((WorkerGroup) adapter.groups.get(groupPosition)).hasHid = false;
		}

		if (adapter.context instanceof MemberManageActivity) {
			((MemberManageActivity) adapter.context).members = adapter.groups;
		}

		adapter.notifyDataSetChanged();
	}
}
