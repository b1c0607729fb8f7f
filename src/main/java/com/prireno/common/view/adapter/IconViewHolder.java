/*
 * Caches the icon, title and badge views of one inflated popup menu row. IconAdapter reuses them
 * through the row's tag instead of looking them up again.
 */
package com.prireno.common.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prireno.R;

public class IconViewHolder {

    final IconAdapter adapter;
    public ImageView icon;
    public TextView title;
    public TextView badge;

    public IconViewHolder(IconAdapter adapter, View view) {
		this.adapter = adapter;
		icon = (ImageView) view.findViewById(R.id.popup_menu_icon_item_icon);
		title = (TextView) view.findViewById(R.id.popup_menu_icon_item_title);
        badge = (TextView) view.findViewById(R.id.popup_menu_icon_item_badge);
	}
}
