/*
 * Shows RecordItem rows as one flat list split into runs that share a group name. The first row of
 * each run shows the group header with the name, and later rows in the run hide it. Rows are
 * inflated from item_grouped, and their views are stored in a GroupedViewHolder kept in the tag.
 */
package com.prireno.common.model.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prireno.R;
import com.prireno.common.model.entity.RecordItem;

import java.util.List;

public class GroupedListAdapter extends BaseAdapter {

	private Context context;
	private List items;
	
	public GroupedListAdapter() {
		super();
	}

	public GroupedListAdapter(Context context, List items) {
		super();
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GroupedViewHolder holder = null;
		// The holder is filled field by field right after inflating, because GroupedViewHolder's
		// constructor takes only the adapter.
		if(convertView == null){
			convertView = View.inflate(context, R.layout.item_grouped, null);
			holder = new GroupedViewHolder(this);
			holder.groupLayout = (LinearLayout)convertView.findViewById(R.id.grouped_layout);
			holder.groupLabel = (TextView)convertView.findViewById(R.id.grouped_label);
			holder.titleView = (TextView)convertView.findViewById(R.id.grouped_title);
			holder.subTextView = (TextView)convertView.findViewById(R.id.grouped_sub_text);
			holder.valueView = (TextView)convertView.findViewById(R.id.grouped_value);
			convertView.setTag(holder);
		}else {
			holder = (GroupedViewHolder)convertView.getTag();
		}
		
		// the group header is shown only where the group name differs from the previous row
		if(position == 0){
			holder.groupLayout.setVisibility(View.VISIBLE);
			holder.groupLabel.setVisibility(View.INVISIBLE);
			holder.titleView.setText(((RecordItem)items.get(position)).getGroupName());
			holder.subTextView.setText(((RecordItem)items.get(position)).getSubText());
			holder.valueView.setText(((RecordItem)items.get(position)).getValue());
		}else{
			// Group names must be non-null because equals is called on the previous row's name. In
			// this branch titleView keeps the recycled row's text, and only groupLayout's
			// visibility changes.
			if(((RecordItem)items.get(position - 1)).getGroupName().equals(((RecordItem)items.get(position)).getGroupName())){
				holder.groupLayout.setVisibility(View.GONE);
				holder.groupLabel.setVisibility(View.VISIBLE);
				holder.subTextView.setText(((RecordItem)items.get(position)).getSubText());
				holder.valueView.setText(((RecordItem)items.get(position)).getValue());
			}else{
				holder.groupLayout.setVisibility(View.VISIBLE);
				holder.groupLabel.setVisibility(View.VISIBLE);
				holder.titleView.setText(((RecordItem)items.get(position)).getGroupName());
				holder.subTextView.setText(((RecordItem)items.get(position)).getSubText());
				holder.valueView.setText(((RecordItem)items.get(position)).getValue());
			}
		}
		return convertView;
	}

}
