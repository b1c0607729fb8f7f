/*
 * Handles the member-list reply. It empties personList and refreshes the adapter; then, if the
 * JSON has a "list" array, it parses each element into a WorkerAttendance, gives the rebuilt list
 * to the adapter and clears needRefresh.
 */
package com.prireno.function.labourservicecompany;

import android.content.Context;

import com.prireno.function.labourservicecompany.data.WorkerAttendance;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PersonListCallback extends LoadingResponseHandler
{
    final LabourPersonManageActivity activity;
    
    PersonListCallback(LabourPersonManageActivity labourpersonmanageactivity,
        Context context)
    {
        super(context);
        this.activity = labourpersonmanageactivity;
    }
    
    @Override
    public void onSuccess(JSONObject jsonObject)
        throws JSONException
    {
        activity.personList.clear();
        activity.adapter.notifyDataSetChanged();
        // Without a "list" key, the screen stays empty and needRefresh stays true, so the next
        // onResume asks again.
        if (jsonObject.has("list"))
        {
            JSONArray jsonList = jsonObject.getJSONArray("list");
            for (int i = 0; i < jsonList.length(); i++)
            {
                JSONObject json = jsonList.getJSONObject(i);
                WorkerAttendance worker = new WorkerAttendance();
                worker.parseFromJson(json);
                activity.personList.add(worker);
            }
            
            activity.adapter.setItems(activity.personList);
            LabourPersonManageActivity.needRefresh = false;
        }
        
    }
}
