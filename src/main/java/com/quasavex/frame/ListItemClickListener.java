/*
 * Item-click handler for KActivity's popup list. It dismisses the popup, writes the chosen item
 * into the given TextView and reports the position to one of the activity's selection hooks,
 * chosen by the tag string. Each item is cast to String, so the list must hold Strings.
 */
package com.quasavex.frame;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.List;

class ListItemClickListener implements AdapterView.OnItemClickListener {

    final KActivity activity;
    private final List items;
    private final TextView textView;
    private final String filterType;

    ListItemClickListener(KActivity activity, List items, TextView textView, String filterType) {
        this.activity = activity;
        this.items = items;
        this.textView = textView;
        this.filterType = filterType;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Does nothing while the activity has no popup.
        if (activity.popupWindow != null) {
            activity.popupWindow.dismiss();
            String item = (String)items.get(position);
            textView.setText(item);
            // The tags chooseProject, chooseAddress, chooseWorkType and chooseProfession pick the
            // matching hook; any other non-null tag goes to onOtherItemSelected, and a null tag
            // calls no hook. E.g. tag chooseAddress at position 2 calls onAddressSelected(2).
            if (filterType != null)
                if (filterType.equals("chooseProject"))
                    activity.onProjectSelected(position);
                else
                if (filterType.equals("chooseAddress"))
                    activity.onAddressSelected(position);
                else
                if (filterType.equals("chooseWorkType"))
                    activity.onWorkTypeSelected(position);
                else
                if (filterType.equals("chooseProfession"))
                    activity.onProfessionSelected(position);
                else
                    activity.onOtherItemSelected(position);
        }
    }
}
