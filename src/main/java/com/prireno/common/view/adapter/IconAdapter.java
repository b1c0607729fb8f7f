/*
 * Supplies popup menu rows from a raw list of MenuItem objects. getView inflates or reuses a row
 * and binds its icon and title. It shows a badge only on the item whose title equals the
 * common_normal_menu_more string. setItems swaps the list and notifies observers so the rows are
 * rebuilt.
 */
package com.prireno.common.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.prireno.R;
import com.prireno.common.view.adapter.model.MenuItem;

import java.util.List;

public class IconAdapter extends BaseAdapter {

    private Context context;
    private List items;

    public IconAdapter(Context context, List items) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        IconViewHolder holder;
		if(convertView == null) {

			convertView = LayoutInflater.from(context).inflate(R.layout.common_popup_menu_icon_item, null);
			// The holder is stored in the row's tag, so recycled rows skip the view lookups.
			holder = new IconViewHolder(this, convertView);
			convertView.setTag(holder);

		} else {
			holder = (IconViewHolder) convertView.getTag();
		}
        // Elements must be MenuItem; any other type fails this cast.
        MenuItem menuItem = (MenuItem)items.get(position);
		holder.icon.setImageResource(menuItem.getIconRes());
		holder.title.setText(menuItem.getTitle());
        if(menuItem.getTitle().equals(context.getResources().getString(R.string.common_normal_menu_more))
                && menuItem.getBadgeCount()>0){
            holder.badge.setVisibility(View.VISIBLE);
            // Counts above 99 collapse to a fixed label, so 150 shows 99+ and 7 shows 7.
            holder.badge.setText(menuItem.getBadgeCount()>99?"99+":menuItem.getBadgeCount().toString());
        } else {
            // Hidden explicitly because a recycled row may still show a badge from an earlier
            // item.
            holder.badge.setVisibility(View.GONE);
        }
		return convertView;
	}
}
