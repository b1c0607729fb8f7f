/*
 * Holds the key and value TextViews of an item_key_value row. The fields are package-visible so
 * ExpandableInfoAdapter fills them directly.
 */
package com.prireno.common.model.adapter;

import android.view.View;
import android.widget.TextView;

import com.prireno.R;

public class ExpandableInfoChildHolder {

	final ExpandableInfoAdapter owner;

	TextView labelView;
	TextView valueView;
	
	public ExpandableInfoChildHolder(ExpandableInfoAdapter owner, View convertView) {
		this.owner = owner;
		this.labelView = (TextView)convertView.findViewById(R.id.key_text);
		this.valueView = (TextView)convertView.findViewById(R.id.value_text);
	}
	
}
