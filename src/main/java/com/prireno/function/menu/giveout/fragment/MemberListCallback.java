/*
 * Turns the contacts response into MemberInfo rows appended to the fragment's members and shows
 * them through the ForemanAdapter. Each list element is read as a WorkerGroup, and its people are
 * copied field by field from WorkerInfo. The adapter is created and attached to memberList on the
 * first success, and needsLoad is cleared so onResume stops reloading.
 */
package com.prireno.function.menu.giveout.fragment;

import android.content.Context;

import com.prireno.common.model.entity.MemberInfo;
import com.prireno.common.model.entity.WorkerGroup;
import com.prireno.common.model.entity.WorkerInfo;
import com.prireno.function.menu.giveout.adapter.ForemanAdapter;
import com.prireno.http.LoadingResponseHandler;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MemberListCallback extends LoadingResponseHandler {
	
	final TransferFragment fragment;

	MemberListCallback(TransferFragment f, Context context) {
		super(context);
		fragment = f;
	}

	@Override
	public void onSuccess(JSONObject result) throws JSONException {
		if (result.has("list")) {
			JSONArray jsonArray = result.getJSONArray("list");
			// 接口返回的联系人列表
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jObject = jsonArray.getJSONObject(i);
				WorkerGroup group = new WorkerGroup();
				group.parseFromJson(jObject);
				// 添加班组长
				if (!jObject.has("companyname")) {
					MemberInfo leader = new MemberInfo();
					leader.parseFromJson(jObject);
					fragment.members.add(leader);
				}
				// 添加班组member
				@SuppressWarnings("unchecked")
				List<WorkerInfo> people = (List<WorkerInfo>) group.people;
				for (int j = 0; j < people.size(); j++) {
					WorkerInfo workerInfo = people.get(j);
					MemberInfo member = new MemberInfo();
					member.setCellphone(workerInfo.cellphone);
					member.setIdCardNumber(workerInfo.idCardNumber);
					member.setParentId(workerInfo.parentId);
					member.setRealName(workerInfo.realName);
					member.setTotalMembers(workerInfo.totalMembers);
					member.setTypeOfWork(workerInfo.typeOfWork);
					member.setUserId(workerInfo.userId);
					fragment.members.add(member);
				}
			}
			if (fragment.adapter == null) {
				fragment.adapter = new ForemanAdapter(activityContext, fragment.members);
				fragment.memberList.setAdapter(fragment.adapter);
			}
			fragment.adapter.setItems(fragment.members);
			fragment.needsLoad = false;
		}
		// This runs even when the response has no list key, so every success refocuses the scroll
		// view and scrolls it near the top.
		fragment.scrollView.setFocusable(true);
		fragment.scrollView.setFocusableInTouchMode(true);
		fragment.scrollView.requestFocus();
		fragment.scrollView.smoothScrollTo(10, 10);
	}
}
