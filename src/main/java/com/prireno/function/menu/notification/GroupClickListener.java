/*
 * Handles taps on group headers in the NotifactionSelectAct recipient list and never consumes
 * them.
 */
package com.prireno.function.menu.notification;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickListener
    implements ExpandableListView.OnGroupClickListener
{

    final NotifactionSelectAct activity;

    GroupClickListener(NotifactionSelectAct notifactionselectact)
    {
        activity = notifactionselectact;
        
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id)
    {
        // Returning false lets ExpandableListView run its own expand or collapse for the tapped
        // group.
        boolean handled = false;
  
        return handled;
    }
}
