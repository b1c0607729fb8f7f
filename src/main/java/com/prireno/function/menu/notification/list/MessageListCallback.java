/*
 * Applies the reply to one message-list request to NotificationListFragment. The page number it
 * was created for decides the outcome: page 1 replaces messages, and later pages append to it. It
 * signals the fragment's handler (0 on error, 1 on success) so that loadFinished is set again and
 * a failed page is rolled back. It also recomputes pageCount from total and resets the selection
 * state.
 */
package com.prireno.function.menu.notification.list;

import android.content.Context;
import android.view.View;

import com.prireno.common.model.entity.MessageItem;
import com.prireno.common.utils.LogUtils;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MessageListCallback extends LoadingResponseHandler {
    private final int page;
    final NotificationListFragment fragment;

    MessageListCallback(NotificationListFragment fragment, Context context, int page) {
        super(context);
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void showErrorMessage(int code, String message) {
        fragment.emptyView.setVisibility(View.VISIBLE);
        // Code 0 makes the handler step pageNo back, so the next load-more asks for the failed
        // page again.
        fragment.handler.sendEmptyMessage(0);
        showToast("");
    }

    @Override
    public void onSuccess(JSONObject json) throws JSONException {
        fragment.handler.sendEmptyMessage(1);
        LogUtils.log("" + json);

        if (json.has("list")) {
            // Only page 1 clears messages, so pulling more pages adds to what is already shown.
            if (this.page == 1) fragment.messages.clear();

            JSONArray list = json.getJSONArray("list");
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                MessageItem message = new MessageItem();
                message.parseFromJson(item);
                fragment.messages.add(message);
            }

            if (fragment.messages.size() == 0)
                fragment.emptyView.setVisibility(View.VISIBLE);
            else
                fragment.emptyView.setVisibility(View.GONE);

            fragment.adapter.setItems(fragment.messages);
        }

        if (json.has("total")) {    // 总数
            fragment.totalCount = json.getInt("total");

            // This is ceiling division. For pageSize 10: total 25 gives 2 remainder 5, so 3 pages;
            // total 20 gives 2; total 7 or 0 has quotient 0, so 1 page.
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
        // Clearing loaded means onResume does not reload again until a row tap sets it.
        fragment.loaded = false;
        fragment.listView.onDataLoaded(fragment.messages, 7);
    }
}
