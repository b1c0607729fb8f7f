/*
 * Finds a member row's four text views once, so a recycled row can be refilled without searching
 * its view tree again. The ids belong to the row layout MemberAdapter inflates.
 */
package com.prireno.function.teamleader.adapter;

import android.view.View;
import android.widget.TextView;

import com.prireno.R;

class MemberHolder {
	public TextView nameView;
	public TextView typeView;
	public TextView phoneView;
	public TextView idView;

	MemberHolder(View view) {
		this.nameView = (TextView) view.findViewById(R.id.txt_contact_name);
		this.typeView = (TextView) view.findViewById(R.id.gridview_item_user_icon);
		this.phoneView = (TextView) view.findViewById(R.id.gridview_item_user_id);
		this.idView = (TextView) view.findViewById(R.id.gridview_item_user_status);
	}
}
