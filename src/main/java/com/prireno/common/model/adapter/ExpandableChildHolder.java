/*
 * Caches the three TextViews of an item_expandable_child row, found by id once.
 * ExpandableGroupAdapter writes a worker's realName into nameView and the trimmed begin and end
 * sign times into firstView and secondView.
 */
package com.prireno.common.model.adapter;

import android.view.View;
import android.widget.TextView;

import com.prireno.R;

public class ExpandableChildHolder {

	final ExpandableGroupAdapter owner;
	public TextView nameView;
	public TextView firstView;
	public TextView secondView;
	
	public ExpandableChildHolder(ExpandableGroupAdapter owner, View convertView) {
		super();
		this.owner = owner;
		this.nameView = (TextView)convertView.findViewById(R.id.child_name_text);
		this.firstView = (TextView)convertView.findViewById(R.id.first_text);
		this.secondView = (TextView)convertView.findViewById(R.id.second_text);
	}
	
}
