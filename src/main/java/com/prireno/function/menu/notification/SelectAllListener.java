/*
 * Sets every group and member flag in NotifactionSelectAct to the opposite of allSelected,
 * ignoring each item's current flag, then flips allSelected, relabels the button and passes the
 * list back to the adapter.
 */
package com.prireno.function.menu.notification;

import android.view.View;

import com.prireno.common.model.entity.WorkerGroup;
import com.prireno.common.model.entity.WorkerInfo;

class SelectAllListener implements View.OnClickListener {

    final NotifactionSelectAct activity;

    SelectAllListener(NotifactionSelectAct notifactionselectact)
    {
        activity = notifactionselectact;
        
    }

    @Override
    public void onClick(View view)
    {
        // Example: with allSelected false, every hasHid becomes true and the button reads "取消";
        // the next tap clears them all.
        boolean flag = activity.allSelected;
        
            for (int i = 0; i < activity.memberGroups.size(); i++){
        		((WorkerGroup)activity.memberGroups.get(i)).hasHid = !flag;
        		for(int j = 0;j < ((WorkerGroup)activity.memberGroups.get(i)).people.size();j++){
        			((WorkerInfo)((WorkerGroup)activity.memberGroups.get(i)).people.get(j)).hasHid = !flag;
        		}
        	}
        
        activity.allSelected = !flag;
        if(activity.allSelected){
        	activity.selectAllButton.setText("取消");
        }else{
        	activity.selectAllButton.setText("全选");
        }
        activity.memberAdapter.setGroups(activity.memberGroups);
    }

	
}
