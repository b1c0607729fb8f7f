package com.prireno.function.menu.notification.list;

import android.content.Context;
import android.view.View;

import com.prireno.common.model.entity.Message2;
import com.prireno.common.utils.LogUtils;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MessageListCallback extends LoadingResponseHandler {
    private final int page;
    final NotificationListFragment fragment;

    MessageListCallback(NotificationListFragment fragment, Context paramActivity, int page) {
        super(paramActivity);
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void showErrorMessage(int code, String message) {
        fragment.emptyView.setVisibility(View.VISIBLE);
        fragment.handler.sendEmptyMessage(0);
        showToast("");
    }

    @Override
    public void onSuccess(JSONObject paramJSONObject) throws JSONException {
        fragment.handler.sendEmptyMessage(1);
        LogUtils.log("" + paramJSONObject);

        if (paramJSONObject.has("list")) {
            if (this.page == 1) fragment.messages.clear();

            JSONArray localJSONArray = paramJSONObject.getJSONArray("list");
            for (int i = 0; i < localJSONArray.length(); i++) {
                JSONObject localJSONObject = localJSONArray.getJSONObject(i);
                Message2 localMessage = new Message2();
                localMessage.parseFromJson(localJSONObject);
                fragment.messages.add(localMessage);
            }

            if (fragment.messages.size() == 0)
                fragment.emptyView.setVisibility(View.VISIBLE);
            else
                fragment.emptyView.setVisibility(View.GONE);

            fragment.adapter.setItems(fragment.messages);
        }

        if (paramJSONObject.has("total")) {    // 总数
            fragment.totalCount = paramJSONObject.getInt("total");

            if (fragment.totalCount / fragment.pageSize >= 1) {
                if (fragment.totalCount % fragment.pageSize == 0) {
                    fragment.pageCount = (fragment.totalCount / fragment.pageSize);
                } else {
                    fragment.pageCount = (fragment.totalCount / fragment.pageSize + 1);
                }
            } else {
                fragment.pageCount = 1;
            }
        }
        fragment.selectAllView.setText("");
        fragment.allSelected = false;
        fragment.updateSelectedCount();
        fragment.loaded = false;
        fragment.listView.onDataLoaded(fragment.messages, 7);
    }
}
