package com.prireno.function.labourservicecompany.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prireno.R;

class GroupViewHolder {
	final GroupedEmployeeAdapter adapter;

	public TextView nameView;
	public TextView phoneView;
	public ImageView arrowView;

	public GroupViewHolder(GroupedEmployeeAdapter adapter, View view) {
		this.adapter = adapter;
		this.nameView = (TextView)view.findViewById(R.id.contacts_item_txt_name);
		this.phoneView = (TextView)view.findViewById(R.id.contacts_item_txt_phone_num);
		this.arrowView = (ImageView)view.findViewById(R.id.contacts_item_img_next_page);
	}
}
