/*
 * Shows the unread total from the getMsgTotal response in NotifactionMainAct's badge view.
 */
package com.prireno.function.menu.notification;

import android.content.Context;
import android.view.View;

import com.prireno.http.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class MsgTotalCallback extends ApiResponseHandler {
    final NotifactionMainAct activity;

    MsgTotalCallback(NotifactionMainAct notifaction,Context context)
    {
        super(context);
        activity = notifaction;
    }

    @Override
    public void onSuccess(JSONObject jsonobject)
        throws JSONException
    {
    	// A response without "total" counts as 0, which sets the badge text to "0" and hides it.
    	int totalCount = 0;
    	if(jsonobject.has("total")){
    		totalCount = jsonobject.getInt("total");
    	}
    	activity.unreadCountView.setText(totalCount+"");
    	if(totalCount > 0){
    		activity.unreadCountView.setVisibility(View.VISIBLE);
    	}else{
    		activity.unreadCountView.setVisibility(View.GONE);
    	}
    	
    	// Clearing this flag stops NotifactionMainAct.onResume from posting the total request
    	// again.
    	activity.needRefreshTotal = false;
    }
}
