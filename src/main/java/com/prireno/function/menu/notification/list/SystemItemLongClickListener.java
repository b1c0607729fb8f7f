/*
 * Long-click listener that SystemNotificationListFragment sets on its list view; onLongClick takes
 * no action.
 */
package com.prireno.function.menu.notification.list;

import android.view.View;

class SystemItemLongClickListener implements View.OnLongClickListener {


    final SystemNotificationListFragment fragment;

    SystemItemLongClickListener(SystemNotificationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning false leaves the long click unconsumed.
        return false;
    }
}
