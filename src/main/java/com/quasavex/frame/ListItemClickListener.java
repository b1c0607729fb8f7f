package com.quasavex.frame;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.List;

/**
 * Puts the chosen item into the text view and passes its index to the activity callback picked by
 * the filter tag.
 */
class ListItemClickListener implements AdapterView.OnItemClickListener {

    final KActivity activity;
    private final List items;
    private final TextView textView;
    private final String filterType;

    ListItemClickListener(KActivity myappactivity, List list, TextView textView, String s) {
        activity = myappactivity;
        items = list;
        this.textView = textView;
        filterType = s;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // Does nothing at all if the activity's popup is null.
        if (activity.popupWindow != null) {
            activity.popupWindow.dismiss();
            // Items must be Strings, or this cast throws.
            String s = (String)items.get(i);
            textView.setText(s);
            // A null tag only fills the text view. An unknown tag goes to onOtherItemSelected.
            if (filterType != null)
                if (filterType.equals("chooseProject"))
                    activity.onProjectSelected(i);
                else
                if (filterType.equals("chooseAddress"))
                    activity.onAddressSelected(i);
                else
                if (filterType.equals("chooseWorkType"))
                    activity.onWorkTypeSelected(i);
                else
                if (filterType.equals("chooseProfession"))
                    activity.onProfessionSelected(i);
                else
                    activity.onOtherItemSelected(i);
        }
    }
}
