package com.prireno.function.menu.mywallet.adapter;

import android.view.View;
import android.widget.TextView;

public class ContactHolder
{
	final ContactAdapter adapter;
	public TextView letterView;
	public TextView nameView;
	public TextView phoneView;

	ContactHolder(final ContactAdapter adapter, final View view)
	{
		this.adapter = adapter;
		this.nameView = null;
		this.letterView = null;
		this.phoneView = null;
		this.nameView = (TextView)view.findViewById(2131362019);
		this.letterView = (TextView)view.findViewById(2131362017);
		this.phoneView = (TextView)view.findViewById(2131362020);
		this.phoneView.setVisibility(0);
	}
}
