package com.prireno.function.menu.notification.list;

import android.view.View;

class ItemLongClickListener2 implements View.OnLongClickListener {


    final NotificationListFragment2 fragment;

    ItemLongClickListener2(NotificationListFragment2 paramNotificationListFragment) {
        this.fragment = paramNotificationListFragment;
    }

    @Override
    public boolean onLongClick(View paramView) {
        // Returning false leaves the long click unconsumed.
        return false;
    }
}
