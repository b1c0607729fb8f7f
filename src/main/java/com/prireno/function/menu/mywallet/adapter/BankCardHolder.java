/*
 * Caches the name and letter text views of one item_letter_contact row for BankCardAdapter, so
 * that getView looks them up only when the row is first inflated.
 */
package com.prireno.function.menu.mywallet.adapter;

import android.view.View;
import android.widget.TextView;

import com.prireno.R;

public class BankCardHolder {
    final BankCardAdapter adapter;
    public TextView subtitleView;
    public TextView titleView;

    BankCardHolder(final BankCardAdapter adapter, final View view) {
        this.adapter = adapter;
        titleView = null;
        subtitleView = null;
        titleView = (TextView) view.findViewById(R.id.contact_name_text);
        subtitleView = (TextView) view.findViewById(R.id.contact_letter_text);
    }
}
