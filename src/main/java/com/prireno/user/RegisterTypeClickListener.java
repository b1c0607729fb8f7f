/*
 * Applies a choice from the user-type popup to ActRegister: the clicked position becomes
 * selectedTypeIndex, the matching name fills the label, and the popup closes.
 */
package com.prireno.user;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class RegisterTypeClickListener implements OnItemClickListener {
    final ActRegister activity;

    RegisterTypeClickListener(ActRegister activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The position matches the userTypes index because the list was filled in adapter order.
        activity.selectedTypeIndex = position;
        activity.userTypeText.setText((CharSequence) activity.userTypes.get(position));
        if (activity.userTypePopup != null) {
            activity.userTypePopup.dismiss();
        }
    }
}
