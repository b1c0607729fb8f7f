/*
 * Handles a tap in the year or month dropdown: dismisses the popup, writes the picked label into
 * the target view and passes the index to onPickerSelected, which reloads the list.
 */
package com.prireno.function.menu.giveout.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.List;

class PopupItemClickListener implements AdapterView.OnItemClickListener {
    private final List options;
    private final TextView target;
    final GiveoutFragment fragment;

    PopupItemClickListener(GiveoutFragment fragment, List options, TextView target) {
        this.fragment = fragment;
        this.options = options;
        this.target = target;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // Nothing happens while the fragment has no popup.
        if (fragment.dropdownPopup != null) {
            fragment.dropdownPopup.dismiss();
            String selected = (String) options.get(position);
            target.setText(selected);
            fragment.onPickerSelected(position);
        }
    }
}
