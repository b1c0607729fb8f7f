/*
 * Holds the letter, name and phone views of one contact row for ContactAdapter. The phone view is
 * set visible here; BankCardHolder, built on the same layout, leaves it as the layout defines.
 */
package com.prireno.function.menu.mywallet.adapter;

import android.view.View;
import android.widget.TextView;

import com.prireno.R;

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
		this.nameView = (TextView)view.findViewById(R.id.contact_name_text);
		this.letterView = (TextView)view.findViewById(R.id.contact_letter_text);
		this.phoneView = (TextView)view.findViewById(R.id.contact_phone_text);
		this.phoneView.setVisibility(View.VISIBLE);
	}
}
