/*
 * Returns the tapped contact to the caller: the contact at the clicked position goes into the
 * result under "entity" with result code 4097, and the activity finishes.
 */
package com.prireno.function.menu.mywallet;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class ContactPickListener implements AdapterView.OnItemClickListener
{
	final TransferContactListAct activity;

	ContactPickListener(final TransferContactListAct activity)
	{
		this.activity = activity;
	}

	public void onItemClick(final AdapterView<?> adapterView, final View view, final int n, final long n2)
	{
		final Intent intent = new Intent();
		// The click position indexes contacts directly, so the adapter must show that same list in
		// the same order.
		intent.putExtra("entity", (Serializable) activity.contacts.get(n));
		this.activity.setResult(4097, intent);
		this.activity.finish();
	}
}
