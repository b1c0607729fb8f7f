package com.prireno.function.menu.mywallet.adapter;

import android.view.View;
import android.widget.TextView;

public class BankCardHolder {
    final BankCardAdapter adapter;
    public TextView subtitleView;
    public TextView titleView;

    BankCardHolder(final BankCardAdapter adapter, final View view) {
        this.adapter = adapter;
        titleView = null;
        subtitleView = null;
        titleView = (TextView) view.findViewById(2131362019);
        subtitleView = (TextView) view.findViewById(2131362017);
    }
}
