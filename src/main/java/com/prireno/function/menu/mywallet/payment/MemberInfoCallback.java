/*
 * Fills TransferFragment's recipient from the member lookup answer. Each entry of "list" is parsed
 * into a WorkerInfo, stored as owner.contact, and its real name and phone are shown.
 */
package com.prireno.function.menu.mywallet.payment;

import android.content.Context;

import com.prireno.common.model.entity.WorkerInfo;
import com.prireno.http.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MemberInfoCallback extends ApiResponseHandler {

    final TransferFragment owner;

    MemberInfoCallback(TransferFragment owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onSuccess(JSONObject jsonResult) throws JSONException {
        if (jsonResult.has("list")) {
            JSONArray jsonArray = jsonResult.getJSONArray("list");
            // With several entries each one overwrites the last, so the final entry becomes the
            // recipient. An empty list leaves the blank contact that TransferRemarkWatcher set.
            for (int i = 0; i < jsonArray.length(); i++) {
                WorkerInfo member = new WorkerInfo();
                member.parseFromJson(jsonArray.getJSONObject(i));
                // 查到的会员即为收款人
                owner.contact = member;
                owner.nameView.setText(member.realName);
                owner.confirmView.setText(member.cellphone);
            }
        }
    }
}
