/*
 * Returns the tapped bank from BankListAct to the screen that opened it. The item at the clicked
 * position goes into the result intent under "bank" with result code 73731, which
 * UnionpayAct.onActivityResult checks before reading it, and the list then closes.
 */
package com.prireno.function.menu.mywallet;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class BankItemClickListener implements AdapterView.OnItemClickListener
{
	final BankListAct activity;

    BankItemClickListener(BankListAct act)
    {
        this.activity = act;
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
        Intent intent = new Intent();
        intent.putExtra("bank", (Serializable)this.activity.banks.get(position));
        this.activity.setResult(73731, intent);
        this.activity.finish();
	}
}
