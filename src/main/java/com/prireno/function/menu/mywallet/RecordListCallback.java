/*
 * Applies one page of transaction records from the server to MyWalletAct. On error the superclass
 * shows the message and the handler then gets message 0. On success message 1 is posted first. The
 * page count is then updated from "total", the records from "list" and the summary text from
 * "other". Last, the screen switches between the list and the empty view. Each key is optional, so
 * a response may update only part of the screen.
 */
package com.prireno.function.menu.mywallet;

import android.content.Context;
import android.view.View;

import com.prireno.common.model.entity.TransactionRecord;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RecordListCallback extends LoadingResponseHandler
{
	final MyWalletAct activity;

    RecordListCallback(MyWalletAct act, Context context)
    {
        super(context);
        this.activity = act;
    }

	@Override
	public void showErrorMessage(int code, String message) {
        super.showErrorMessage(code, message);
        this.activity.handler.sendEmptyMessage(0);
	}

	@Override
	public void onSuccess(JSONObject response) throws JSONException
	{
        JSONArray jsonArray;
        TransactionRecord record;
        int i;
        this.activity.handler.sendEmptyMessage(1);
        if (response.has("total"))
        {
            this.activity.pendingSize = response.getInt("total");
            MyWalletAct walletAct = this.activity;
            // pendingPage is the ceiling of total over pageSize, and at least 1: total 45 with
            // pageSize 20 gives 2 + 1 = 3, total 40 gives 2, and total 0 or 19 gives 1.
            if (this.activity.pendingSize / this.activity.pageSize < 1)
                i = 1;
            else
                i = this.activity.pendingSize / this.activity.pageSize + (this.activity.pendingSize % this.activity.pageSize == 0 ? 0 : 1);
            walletAct.pendingPage = i;
        }
        if (response.has("list"))
        {
            // Page 1 means a fresh query, so earlier records are dropped; later pages append to
            // the existing list.
            if (this.activity.pageNo == 1)
            {
                this.activity.records.clear();
            }
            jsonArray = response.getJSONArray("list");
            for (i = 0; i < jsonArray.length(); i++)
            {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                record = new TransactionRecord();
                record.parseFromJson(jsonObject);
                this.activity.records.add(record);
            }
            this.activity.adapter.setItems(this.activity.records);
            this.activity.listView.onDataLoaded(this.activity.records, 2);
        }
        if (response.has("other"))
        {
            JSONObject other = response.getJSONObject("other");
            if (other.has("summoney"))
            {
                this.activity.pageInfoView.setText(other.getString("summoney") + "");
            }
        }
        if (this.activity.records.size() > 0)
        {
            this.activity.listView.setVisibility(View.VISIBLE);
            this.activity.balanceView.setVisibility(View.GONE);
        }
        else
        {
            // With no records at all, pageNo goes back to 1 so the next load starts from the first
            // page.
            this.activity.pageNo = 1;
            this.activity.listView.setVisibility(View.GONE);
            this.activity.balanceView.setVisibility(View.VISIBLE);
        }
        // Cleared only on success; the error path leaves needQuery as it was.
        this.activity.needQuery = false;
	}
}
