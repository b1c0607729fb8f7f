package com.prireno.function.menu.notification.list;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.prireno.R;
import com.prireno.common.model.entity.Message2;
import com.prireno.common.utils.LogUtils;
import com.prireno.function.menu.notification.NotifactionChilderDetails;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

class ItemClickListener2 implements AdapterView.OnItemClickListener {


    final NotificationListFragment2 fragment;

    ItemClickListener2(
            NotificationListFragment2 paramNotificationListFragment) {
        fragment = paramNotificationListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
                            int paramInt, long paramLong) {
        // An empty list ignores clicks.
        if (fragment.messages.size() == 0)
            return;
        // Click positions run one ahead of the messages index, so position 1 is messages.get(0).
        String push_type = ((Message2) this.fragment.messages
                .get(paramInt - 1)).msgType;
        this.fragment.msgId = ((Message2) this.fragment.messages
                .get(paramInt - 1)).id;
        LogUtils.log("id=点击未读消息的id==" + this.fragment.msgId);
        this.fragment.extend = ((Message2) this.fragment.messages
                .get(paramInt - 1)).extend;
        // Same stripping as the push path, plus trim. The field keeps the original string.
        String extendJson = this.fragment.extend.replace("\\", "").trim();
        try {
            JSONObject localJSONObject = new JSONObject(extendJson);
            if (localJSONObject.has("fromfriend"))
                this.fragment.fromFriend = localJSONObject
                        .getString("fromfriend");
            // proid is parsed from a string. A non-numeric value throws NumberFormatException,
            // which the JSONException catch does not handle.
            if (localJSONObject.has("proid"))
                this.fragment.projectId = Integer.parseInt(localJSONObject.getString("proid"));
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }
        // A successful mark also reloads page 1, replacing the list.
        this.fragment.markRead(this.fragment.msgId);
        // Cleared again when the dialog is hidden.
        this.fragment.itemClicked = true;
        // Invite types show accept and decline buttons. Every other type except INFORM shows a
        // message-only dialog.
        if ("ADDPROMEMBER".equals(push_type) || "INVITATIIONINFO".equals(push_type)) {
            this.fragment.showDialog(((Message2) this.fragment.messages
                            .get(paramInt - 1)).content,
                    this.fragment.resources
                            .getString(R.string.no_agreement),
                    this.fragment.resources
                            .getString(R.string.accept_join2));
            return;
        }
        if ("INFORM".equals(push_type)) {
            this.fragment.intent = new Intent(this.fragment.activity,
                    NotifactionChilderDetails.class);
            // The whole message is passed as "data", so Message2 must be Serializable or this cast
            // throws.
            this.fragment.intent.putExtra("data",
                    (Serializable) this.fragment.messages
                            .get(paramInt - 1));
            this.fragment.startActivity(this.fragment.intent);
            return;
        }
        this.fragment.showDialog(((Message2) this.fragment.messages.get(paramInt - 1)).content, "", "");
    }
}
