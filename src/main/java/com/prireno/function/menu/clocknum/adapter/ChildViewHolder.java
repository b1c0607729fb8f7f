/*
 * Caches the views of one worker child row, so the adapter looks them up only when a row is
 * inflated. When the adapter's context is a worker list activity in "modify" mode, it hides the
 * replace icon.
 */
package com.prireno.function.menu.clocknum.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prireno.R;
import com.prireno.function.menu.clocknum.WorkerInfoListAct;

public class ChildViewHolder {
	final WorkerInfoAdapter owner;
	LinearLayout itemLayout;
	TextView nameView, phoneView;

	public ChildViewHolder(WorkerInfoAdapter ownIn, View convertView) {
		owner = ownIn;

		itemLayout = (LinearLayout) convertView.findViewById(R.id.fl_speed_item_ll);

		nameView = (TextView) convertView.findViewById(R.id.fl_member_name_tv);
		phoneView = (TextView) convertView.findViewById(R.id.fl_member_phone_tv);
		// The check uses the adapter's context, so rows keep the icon when the same adapter serves
		// another activity, such as the contacts list.
		if (owner.context instanceof WorkerInfoListAct && ((WorkerInfoListAct) owner.context).touchType.equals("modify")) {
			convertView.findViewById(R.id.fl_speed_replace_iv).setVisibility(View.GONE);
		}
	}
}
