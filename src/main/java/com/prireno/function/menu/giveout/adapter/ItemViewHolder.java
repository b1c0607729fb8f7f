/*
 * Holds one row's checkbox icon, two text labels and amount input, each looked up once from the
 * row view. AmountTextWatcher and ItemToggleListener then update these fields directly.
 */
package com.prireno.function.menu.giveout.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.prireno.R;

public class ItemViewHolder {
    public ImageView icon;
    public EditText amountInput;
    public TextView titleText;
    public TextView subtitleText;
    final ForemanAdapter adapter;

    /**
     * Each lookup is cast without a check, so the row layout needs all four ids.
     */
    public ItemViewHolder(ForemanAdapter adapter, View view) {
        this.adapter = adapter;
        this.icon = (ImageView) view.findViewById(R.id.image_header_icon_view);
        this.titleText = (TextView) view.findViewById(R.id.text_number);
        this.subtitleText = (TextView) view.findViewById(R.id.text_value);
        this.amountInput = (EditText) view.findViewById(R.id.input_number);
    }
}
