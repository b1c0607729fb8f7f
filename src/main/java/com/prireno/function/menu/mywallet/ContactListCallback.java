/*
 * Fills the transfer contact list from the response. Each list entry is parsed as a WorkerGroup,
 * and every person in that group is added to the activity's shared contacts list. An entry without
 * "companyname" is also parsed and added as a single WorkerInfo. Each added contact gets an extra
 * value from the first letter of its name's spelling, taken from sortHelper; ContactAdapter uses
 * that value as the section key. Finally the list is sorted with contactSorter, handed to
 * contactAdapter, and the static shouldRefresh flag is cleared.
 */
package com.prireno.function.menu.mywallet;

import android.content.Context;
import android.text.TextUtils;

import com.prireno.common.model.entity.WorkerGroup;
import com.prireno.common.model.entity.WorkerInfo;
import com.prireno.http.LoadingResponseHandler;

import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ContactListCallback extends LoadingResponseHandler
{
	final TransferContactListAct activity;

	ContactListCallback(final TransferContactListAct activity, final Context context)
	{
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(final JSONObject jsonObject) throws JSONException
	{
		if (jsonObject.has("list"))
		{
			final JSONArray jsonArray = jsonObject.getJSONArray("list");
			for (int i = 0; i < jsonArray.length(); ++i)
			{
				final JSONObject jsonObject2 = jsonArray.getJSONObject(i);
				final WorkerGroup workerGroup = new WorkerGroup();
				workerGroup.parseFromJson(jsonObject2);
				// An entry with no company name is treated as one person as well as a group, so it
				// can appear in the list alongside the group's people.
				if (!jsonObject2.has("companyname"))
				{
					final WorkerInfo entity = new WorkerInfo();
					entity.parseFromJson(jsonObject2);
					final String spelling = this.activity.sortHelper.getSpelling(entity.realName);
					String upperCase = "";
					if (!TextUtils.isEmpty(spelling))
					{
						upperCase = spelling.substring(0, 1).toUpperCase();
					}
					if (upperCase.matches(""))
					{
						entity.extra = upperCase.toUpperCase();
					}
					else
					{
						entity.extra = "#";
					}
					this.activity.contacts.add(entity);
				}
				// This is declared outside the people loop, so a person whose spelling is empty
				// keeps the letter taken from the previous person in the same group.
				String upperCase = "";
				final List<WorkerInfo> people = workerGroup.people;
				for (int j = 0; j < people.size(); ++j)
				{
					final WorkerInfo workerInfo = people.get(j);
					final String spelling2 = this.activity.sortHelper.getSpelling(workerInfo.realName);
					if (!TextUtils.isEmpty(spelling2))
					{
						upperCase = spelling2.substring(0, 1).toUpperCase();
					}
					if (upperCase.matches(""))
					{
						workerInfo.extra = upperCase.toUpperCase();
					}
					else
					{
						workerInfo.extra = "#";
					}
					this.activity.contacts.add(people.get(j));
				}
			}
			// Contacts are appended to the existing list rather than replacing it. Sorting and the
			// adapter update happen only when a list was present, but shouldRefresh is cleared
			// either way.
			Collections.sort(this.activity.contacts, activity.contactSorter);
			this.activity.contactAdapter.setItems(this.activity.contacts);
		}
		TransferContactListAct.shouldRefresh = false;
	}
}
