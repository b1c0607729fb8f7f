/*
 * Takes the response of the phone-number lookup, fills a fresh newMember on the fragment from its
 * list and opens the add-member dialog. Errors show a message dialog whose text falls back to a
 * user-not-found line when the server message is empty.
 */
package com.prireno.function.menu.giveout.fragment;

import android.content.Context;
import android.text.TextUtils;

import com.prireno.common.model.entity.MemberInfo;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MemberInfoCallback extends LoadingResponseHandler {
	
	final TransferFragment fragment;

	MemberInfoCallback(TransferFragment f, Context context) {
		super(context);
		fragment = f;
	}

	@Override
	public void onSuccess(JSONObject result) throws JSONException {
		if (result.has("list")) {
			JSONArray array = result.getJSONArray("list");
			// 每次查询用新对象, 不改动已加入列表的成员
			fragment.newMember = new MemberInfo();
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				// Every element is parsed in turn into the same MemberInfo object; no separate
				// object is made per element.
				fragment.newMember.parseFromJson(object);
			}
			fragment.showAddMemberDialog();
		}
	}
	
	@Override
	public void showErrorMessage(int errorCode, String msg) {
		fragment.showDialog(TextUtils.isEmpty(msg) ? "该用户不存在!" : msg, "", "");
	}
}
