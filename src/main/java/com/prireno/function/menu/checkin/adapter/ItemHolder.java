/*
 * Caches the day-number TextView and day container LinearLayout, looked up once from one calendar
 * cell view, together with the CalendarAdapter passed in.
 */
package com.prireno.function.menu.checkin.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prireno.R;

public class ItemHolder
{
	final CalendarAdapter adapter;
	LinearLayout container;
	TextView title;

	public ItemHolder(final CalendarAdapter adapter, View view)
	{
		this.adapter = adapter;
		this.title = ((TextView)view.findViewById(R.id.day_number));
		this.container = ((LinearLayout)view.findViewById(R.id.day_container));
	}
}
