/*
 * Rebuilds BankListAct's bank list from the "list" array of a successful response. Each entry is
 * parsed into a CityItem and its firstLetter is rewritten into a one-character index key. The list
 * is then handed to the adapter and needRefresh is cleared.
 */
package com.prireno.function.menu.mywallet;

import android.content.Context;

import com.prireno.function.menu.mywallet.model.CityItem;
import com.prireno.http.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BankListCallback extends ApiResponseHandler
{
	final BankListAct activity;

    BankListCallback(BankListAct act, Context context)
    {
        super(context);
        this.activity = act;
    }

	@Override
	public void onSuccess(JSONObject response) throws JSONException
	{
        JSONArray jsonArray = response.getJSONArray("list");
        // Cleared before parsing, so each response replaces the previous entries instead of
        // appending to them.
        this.activity.banks.clear();
        for (int i = 0; i < jsonArray.length(); i++)
        {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            CityItem item = new CityItem();
            item.parseFromJson(jsonObject);
            // The spelling is cut to its first character and upper-cased; it needs at least one
            // character, or substring throws.
            String letter = this.activity.pinyinHelper.getSpelling(item.firstLetter).substring(0, 1).toUpperCase();
            // Letters that pass the match keep their upper-cased form; every other entry is filed
            // under "#".
            if (letter.matches(""))
            {
                item.firstLetter = letter.toUpperCase();
            }
            else
            {
                item.firstLetter = "#";
            }
            this.activity.banks.add(item);
        }
        this.activity.bankAdapter.setItems(this.activity.banks);
        this.activity.needRefresh = false;
	}
}
