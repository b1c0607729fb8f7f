package com.prireno.function.labourservicecompany.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prireno.R;

class ChildViewHolder {
	final GroupedEmployeeAdapter adapter;
	public TextView nameView;
	public TextView phoneView;
	public ImageView arrowView;
	public LinearLayout container;


	public ChildViewHolder(GroupedEmployeeAdapter adapter, View view) {
		this.adapter = adapter;
		this.nameView = (TextView)view.findViewById(R.id.contacts_item_txt_name);
		this.phoneView = (TextView)view.findViewById(R.id.contacts_item_txt_phone_num);
		this.arrowView = (ImageView)view.findViewById(R.id.contacts_item_img_next_page);
		this.container = (LinearLayout)view.findViewById(R.id.contacts_child_container);
	}

}
