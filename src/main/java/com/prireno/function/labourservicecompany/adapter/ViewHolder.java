package com.prireno.function.labourservicecompany.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prireno.R;

class ViewHolder {
	final EmployeeListAdapter adapter;
	public TextView nameView;
	public TextView numberView;
	public TextView idView;
	public TextView statusView;
	public ImageView avatarView;

	public ViewHolder(EmployeeListAdapter adapter, View view) {
		this.adapter = adapter;
		this.nameView = (TextView)view.findViewById(R.id.txt_contact_name);
		this.numberView = (TextView)view.findViewById(R.id.gridview_item_user_icon);
		this.idView = (TextView)view.findViewById(R.id.gridview_item_user_id);
		this.statusView = (TextView)view.findViewById(R.id.gridview_item_user_status);
		this.avatarView = (ImageView)view.findViewById(R.id.gridview_item_user_avatar);
	}
}
