/*
 * Supplies popup menu rows that each show one text label from a raw list, whose elements are cast
 * to CharSequence. A row is inflated once and then reused through a TextViewHolder kept in its
 * tag. setItems replaces the list and notifies observers.
 */
package com.prireno.common.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prireno.R;

import java.util.List;

public class TextAdapter extends BaseAdapter {

    private Context context;
    private List items;

    public TextAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

    public void setItems(List items){
        this.items = items;
        notifyDataSetChanged();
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
		// Ids are the positions, so they shift when the list is replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        TextViewHolder textViewHolder;
		if(convertView == null) {

			convertView = LayoutInflater.from(context).inflate(R.layout.common_popup_menu_text_item, null);
            textViewHolder = new TextViewHolder();
            convertView.setTag(textViewHolder);

			// Looked up only when the row is first inflated; reused rows take the label from the
			// holder.
			textViewHolder.label = (TextView) convertView.findViewById(R.id.popup_menu_text_item);
		} else {
            textViewHolder = (TextViewHolder) convertView.getTag();
        }
        textViewHolder.label.setText((CharSequence)items.get(position));
		return convertView;
	}
}
