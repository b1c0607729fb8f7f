/*
 * Handles taps on rows of the notification list, in one of two ways chosen by the fragment's
 * editMode. In select mode (any value other than 1) a tap toggles the row's selected flag, updates
 * the count and keeps the fragment's allSelected flag in step. In normal mode (1) a tap copies the
 * row's id and extend data into fragment fields. Depending on msgType it then opens a dialog or
 * the detail screen. The fragment's dialog callbacks later read those fields when they post the
 * accept request.
 */
package com.prireno.function.menu.notification.list;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.prireno.R;
import com.prireno.common.model.entity.MessageItem;
import com.prireno.function.menu.notification.NotifactionChilderDetails;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final NotificationListFragment fragment;

    ItemClickListener(NotificationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // With no messages, no position can be mapped to an item.
        if (fragment.messages.size() != 0) {
            if (fragment.editMode != 1) {
                // List positions are one ahead of indexes in messages, so position 1 maps to index
                // 0.
                if (((MessageItem) fragment.messages.get(position - 1)).selected) {    // 已选中
                    ((MessageItem) fragment.messages.get(position - 1)).selected = false;
                } else {
                    ((MessageItem) fragment.messages.get(position - 1)).selected = true;
                }

                fragment.updateSelectedCount();

                // The loop stops at the first unselected row and clears allSelected. allSelected
                // becomes true only when the loop reaches the last index. For example, with 3 rows
                // all selected, i=0 and i=1 pass, and i=2 is the last index.
                for (int i = 0; i < fragment.messages.size(); i++) {
                    if (!(((MessageItem) fragment.messages.get(i)).selected)) {
                        fragment.allSelected = false;
                        fragment.selectAllView.setText("");
                        break;
                    } else if (i == fragment.messages.size() - 1) {
                        fragment.allSelected = true;
                        fragment.selectAllView.setText("");
                    }
                }

                fragment.adapter.setItems(fragment.messages);
            } else {
                // With loaded set to true, onResume reloads the list when the user comes back, for
                // example from the detail screen.
                fragment.loaded = true;
                String messageType = ((MessageItem) fragment.messages.get(position - 1)).msgType;
                fragment.extendInfo = ((MessageItem) fragment.messages.get(position - 1)).extend;
                // 去掉反斜杠后再解析
                String extend = fragment.extendInfo.replace("\\", "").trim();
                // A parse failure is only logged, and fromFriend and projectId then keep whatever
                // values an earlier tap left.
                try {
                    JSONObject jsonObj = new JSONObject(extend);
                    if (jsonObj.has("fromfriend")) {
                        fragment.fromFriend = jsonObj.getString("fromfriend");
                    }
                    if (jsonObj.has("proid")) {
                        fragment.projectId = Integer.parseInt(jsonObj.getString("proid"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                fragment.msgId = ((MessageItem) fragment.messages.get(position - 1)).id;
                if ("ADDPROMEMBER".equals(messageType)
                        || "INVITATIIONINFO".equals(messageType)) {
                    // Clearing both flags first means only acceptPending steers the dialog's close
                    // and dismiss into the accept request.
                    fragment.resetPendingFlags();
                    fragment.acceptPending = true;
                    fragment.showDialog(((MessageItem) fragment.messages.get(position - 1)).content,
                            fragment.resources.getString(R.string.disagree),
                            fragment.resources.getString(R.string.agree));
                } else if ("INFORM".equals(messageType)) {  // 跳转到消息详情界面
                    fragment.detailIntent = new Intent(fragment.activity, NotifactionChilderDetails.class);
                    // The whole MessageItem goes to the detail screen under the "data" extra.
                    fragment.detailIntent.putExtra("data", (Serializable) fragment.messages.get(position - 1));
                    fragment.startActivity(fragment.detailIntent);
                } else {
                    // Any other message type only shows its content, with blank button labels.
                    fragment.showDialog(((MessageItem) fragment.messages.get(position - 1)).content, "", "");
                }
            }
        }

    }
}
