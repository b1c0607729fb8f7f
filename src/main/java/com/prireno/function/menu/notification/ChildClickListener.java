package com.prireno.function.menu.notification;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.prireno.R;
import com.prireno.common.model.entity.WorkerGroup;
import com.prireno.common.model.entity.WorkerInfo;

/**
 * Toggles one member's selection and keeps its group flag and the select-all text in step.
 */
class ChildClickListener implements ExpandableListView.OnChildClickListener {


    final NotifactionSelectAct activity;

    ChildClickListener(NotifactionSelectAct notifactionselectact)
    {
        activity = notifactionselectact;
        
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id)
    {

    	// The child row layout must contain the choose_icon image (SelectChildViewHolder).
    	ImageView itemView = (ImageView)view.findViewById(R.id.choose_icon);
    	
        if(((WorkerInfo)((WorkerGroup)activity.memberGroups.get(groupPosition)).people.get(childPosition)).hasHid)
        {
            ((WorkerInfo)((WorkerGroup)activity.memberGroups.get(groupPosition)).people.get(childPosition)).hasHid = false;
            itemView.setImageResource(R.drawable.work_group_sign_selector_normal);
        } else
        {
            ((WorkerInfo)((WorkerGroup)activity.memberGroups.get(groupPosition)).people.get(childPosition)).hasHid = true;
            itemView.setImageResource(R.drawable.work_group_sign_selector_selected);
        }
        // Looks for the first unselected member in group groupPosition. Finding one clears the group flag and
        // sets the button to "全选". If none is found, the group is marked and the button shows
        // "取消". Only group groupPosition is checked, not the other groups.
        Boolean allSelected = true;
        int index = 0;
        do
        {
        	
            if(index >= ((WorkerGroup)activity.memberGroups.get(groupPosition)).people.size())
                break;
            if(!((WorkerInfo)((WorkerGroup)activity.memberGroups.get(groupPosition)).people.get(index)).hasHid)
            {
                allSelected = false;
                if(!allSelected.booleanValue())
                    activity.updateSelectAllText(false);
                ((WorkerGroup)activity.memberGroups.get(groupPosition)).hasHid = allSelected.booleanValue();
                break;
            }
            index++;
        } while(true);
        if(allSelected.booleanValue())
        {
            ((WorkerGroup)activity.memberGroups.get(groupPosition)).hasHid = true;
            activity.updateSelectAllText(true);
        }
        
        activity.memberAdapter.setGroups(activity.memberGroups);
        // Returning false leaves the click to the list's default handling as well.
        return false;
    }
}
