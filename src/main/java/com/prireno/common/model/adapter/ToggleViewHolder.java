/*
 * Caches the name text and the two icons of an item_checked_name row. ToggleListAdapter sets the
 * row name into nameView and, depending on its mode, shows either primaryIcon or statusIcon with a
 * checked or unchecked image.
 */
package com.prireno.common.model.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prireno.R;

class ToggleViewHolder {

	final ToggleListAdapter owner;
	public TextView nameView;
	public ImageView primaryIcon;
	public ImageView statusIcon;

	public ToggleViewHolder(ToggleListAdapter owner, View convertView) {
		super();
		this.owner = owner;
		this.nameView = (TextView) convertView.findViewById(R.id.name_text);
		this.primaryIcon = (ImageView) convertView.findViewById(R.id.primary_icon);
		this.statusIcon = (ImageView) convertView.findViewById(R.id.status_view);
	}

}
