/*
 * Applies one page of the message-list response to the fragment: it rebuilds or extends messages,
 * toggles the empty view and derives pageCount from the reported total. It posts to the fragment's
 * RefreshHandler so that canLoad is restored on success or failure; on failure the handler also
 * rolls back the page number.
 */
package com.prireno.function.menu.notification.list;

import android.content.Context;
import android.view.View;

import com.prireno.common.model.entity.MessageItem;
import com.prireno.function.menu.notification.NotifactionMainAct;
import com.prireno.http.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MsgRecordCallback extends ApiResponseHandler {
    /**
     * Holds the page number this request asked for; page 1 means a fresh list.
     */
    private final int reloadMode;

    final SystemNotificationListFragment fragment;

    MsgRecordCallback(SystemNotificationListFragment fragment,
                      Context context, int reloadMode) {
        super(context);
        this.fragment = fragment;
        this.reloadMode = reloadMode;
    }

    @Override
    public void showErrorMessage(int code, String message) {
        // The empty view is shown on failure even when earlier pages are still listed.
        this.fragment.emptyView.setVisibility(View.VISIBLE);
        this.fragment.handler.sendEmptyMessage(0);
        this.fragment.showToast("加载失败……");
    }

    @Override
    public void onSuccess(JSONObject json) throws JSONException {
        // This is sent before parsing, so canLoad is restored even if a later step throws.
        fragment.handler.sendEmptyMessage(1);
        JSONArray list;
        if (json.has("list")) {
            // The list is cleared on page 1 or while needRefresh is set; otherwise new items are
            // appended after the earlier pages.
            if ((this.reloadMode == 1) || (this.fragment.needRefresh)) {
                fragment.messages.clear();
            }
            list = json.getJSONArray("list");
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                MessageItem message = new MessageItem();
                message.parseFromJson(item);
                fragment.messages.add(message);
            }

            if (fragment.messages.size() == 0)
                fragment.emptyView.setVisibility(View.VISIBLE);
            else {
                fragment.emptyView.setVisibility(View.GONE);
            }
            fragment.adapter.setItems(fragment.messages);
            fragment.needRefresh = false;
        }
        if (json.has("total")) {
            fragment.total = json.getInt("total");
            // pageCount is total divided by pageSize rounded up, with a minimum of 1: total 25
            // with pageSize 10 gives 3, total 20 gives 2, and total 0 gives 1.
            if (fragment.total / fragment.pageSize >= 1) {
                if (fragment.total % fragment.pageSize != 0) {
                    fragment.pageCount = (1 + fragment.total/ fragment.pageSize);
                } else {
                    fragment.pageCount = (fragment.total/ fragment.pageSize);
                }
            } else {
                fragment.pageCount = 1;
            }
        }
        // Hands the full list to the list view, then asks the host activity to reload the message
        // count; the host must be a NotifactionMainAct or the cast throws.
        fragment.listView.onDataLoaded(fragment.messages, 7);

        //更新消息总数
        ((NotifactionMainAct) fragment.activity).loadMsgTotal();

    }
}
