/*
 * Toggles the message page between normal and select mode when the title bar's right action runs;
 * isNormalMode picks the direction and selectState holds 1 for normal and 2 for selecting.
 */
package com.prireno.function.menu.notification;

import android.view.View;

import com.prireno.R;
import com.prireno.common.Callback;

class MainTitleBarListener
    implements Callback
{
	
    final NotifactionMainAct activity;

    MainTitleBarListener(NotifactionMainAct notifactionmainact)
    {
        activity = notifactionmainact;
        
    }

    @Override
    public void run()
    {
        if(activity.isNormalMode)
        {
        	// Entering select mode hides the bottom bar and relabels the right action, then calls
        	// updateSelectedCount on the fragment.
        	activity.bottomBar.setVisibility(View.GONE);
        	activity.titleBar.setRightText(activity.resources.getString(R.string.sw_titlebar_cancel));
            activity.selectState = 2;
            activity.messageFragment.setSelectMode(false, activity.selectState);
            activity.messageFragment.updateSelectedCount();
            activity.isNormalMode = false;
        } else
        {
        	activity.selectState = 1;
        	activity.messageFragment.exitSelectMode(false, activity.selectState);
        	activity.messageFragment.allSelected = false;
	        activity.messageFragment.selectAllView.setText("全选");
        	activity.isNormalMode = true;
        }
    }
}
