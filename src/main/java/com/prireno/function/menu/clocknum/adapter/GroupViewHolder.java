/*
 * Caches the views of one group header row for the worker adapter. In "modify" mode of the worker
 * list activity, it hides the header block, subtitle and count, so only the group name shows.
 */
package com.prireno.function.menu.clocknum.adapter;

import android.view.View;
import android.widget.TextView;

import com.prireno.R;
import com.prireno.function.menu.clocknum.WorkerInfoListAct;

public class GroupViewHolder {
	final WorkerInfoAdapter owner;
	View headerView;
	TextView subTitleView, groupNameView, countView;

	public GroupViewHolder(WorkerInfoAdapter ownIn, View convertView) {
		owner = ownIn;

		headerView = convertView.findViewById(R.id.fl_member_header_rl);
		subTitleView = (TextView) convertView.findViewById(R.id.fl_member_subtitle_tv);
		groupNameView = (TextView) convertView.findViewById(R.id.fl_member_gnname_tv);
		countView = (TextView) convertView.findViewById(R.id.fl_member_gncount_tv);
		// This runs only when the row is inflated; getGroupView never changes these views'
		// visibility, so recycled rows keep what was set here.
		if (owner.context instanceof WorkerInfoListAct&& ((WorkerInfoListAct) owner.context).touchType.equals("modify")) {
			
			headerView.setVisibility(View.GONE);
			subTitleView.setVisibility(View.GONE);
			countView.setVisibility(View.GONE);
		}
	}
}
