package com.prireno.function.menu.notification.list;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.prireno.R;
import com.prireno.common.model.entity.Message2;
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
    public void onItemClick(AdapterView parent, View paramView, int position, long paramLong) {
        if (fragment.messages.size() != 0) {
            if (fragment.editMode != 1) {
                if (((Message2) fragment.messages.get(position - 1)).extraFlag) {    // 已选中
                    ((Message2) fragment.messages.get(position - 1)).extraFlag = false;
                } else {
                    ((Message2) fragment.messages.get(position - 1)).extraFlag = true;
                }

                fragment.updateSelectedCount();

                for (int i = 0; i < fragment.messages.size(); i++) {
                    if (!(((Message2) fragment.messages.get(i)).extraFlag)) {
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
                fragment.loaded = true;
                String messageType = ((Message2) fragment.messages.get(position - 1)).msgType;
                fragment.extendInfo = ((Message2) fragment.messages.get(position - 1)).extend;
                // 去掉反斜杠后再解析
                String extend = fragment.extendInfo.replace("\\", "").trim();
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
                fragment.msgId = ((Message2) fragment.messages.get(position - 1)).id;
                if ("ADDPROMEMBER".equals(messageType)
                        || "INVITATIIONINFO".equals(messageType)) {
                    fragment.resetPendingFlags();
                    fragment.acceptPending = true;
                    fragment.showDialog(((Message2) fragment.messages.get(position - 1)).content,
                            fragment.resources.getString(R.string.disagree),
                            fragment.resources.getString(R.string.agree));
                } else if ("INFORM".equals(messageType)) {  // 跳转到消息详情界面
                    fragment.detailIntent = new Intent(fragment.activity, NotifactionChilderDetails.class);
                    fragment.detailIntent.putExtra("data", (Serializable) fragment.messages.get(position - 1));
                    fragment.startActivity(fragment.detailIntent);
                } else {
                    fragment.showDialog(((Message2) fragment.messages.get(position - 1)).content, "", "");
                }
            }
        }

    }
}
