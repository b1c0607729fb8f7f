/*
 * Handles a tap on a message row by copying the message's id, its extend text, and the fromfriend
 * and proid values parsed from extend into the fragment, then marking it read and branching on
 * msgType. Invitation types open a two-button dialog whose answers go out through the fragment's
 * dismissDialog or closeDialog. INFORM opens the detail screen, and any other type shows its
 * content alone.
 */
package com.prireno.function.menu.notification.list;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.prireno.R;
import com.prireno.common.model.entity.MessageItem;
import com.prireno.common.utils.LogUtils;
import com.prireno.function.menu.notification.NotifactionChilderDetails;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

class SystemItemClickListener implements AdapterView.OnItemClickListener {


    final SystemNotificationListFragment fragment;

    SystemItemClickListener(
            SystemNotificationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // With no messages the tap is ignored, so an empty list is never indexed.
        if (fragment.messages.size() == 0)
            return;
        // Every lookup uses position - 1, treating row positions as one ahead of the indexes in
        // messages.
        String pushType = ((MessageItem) this.fragment.messages
                .get(position - 1)).msgType;
        this.fragment.msgId = ((MessageItem) this.fragment.messages
                .get(position - 1)).id;
        LogUtils.log("id=点击未读消息的id==" + this.fragment.msgId);
        this.fragment.extend = ((MessageItem) this.fragment.messages
                .get(position - 1)).extend;
        // Backslashes are removed before parsing; malformed JSON is only printed, and the
        // previously stored fromFriend and projectId stay as they were.
        String extendJson = this.fragment.extend.replace("\\", "").trim();
        try {
            JSONObject jsonObj = new JSONObject(extendJson);
            if (jsonObj.has("fromfriend"))
                this.fragment.fromFriend = jsonObj
                        .getString("fromfriend");
            if (jsonObj.has("proid"))
                this.fragment.projectId = Integer.parseInt(jsonObj.getString("proid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The read mark's callback reloads page 1, which rebuilds messages.
        this.fragment.markRead(this.fragment.msgId);
        this.fragment.itemClicked = true;
        // For these types, the msgId, extend and fromFriend stored above are what acceptInvite
        // sends with the user's answer.
        if ("ADDPROMEMBER".equals(pushType) || "INVITATIIONINFO".equals(pushType)) {
            this.fragment.showDialog(((MessageItem) this.fragment.messages
                            .get(position - 1)).content,
                    this.fragment.resources
                            .getString(R.string.no_agreement),
                    this.fragment.resources
                            .getString(R.string.accept_join2));
            return;
        }
        if ("INFORM".equals(pushType)) {
            this.fragment.intent = new Intent(this.fragment.activity,
                    NotifactionChilderDetails.class);
            // The whole message is passed as "data", so MessageItem must be Serializable or this cast
            // throws.
            this.fragment.intent.putExtra("data",
                    (Serializable) this.fragment.messages
                            .get(position - 1));
            this.fragment.startActivity(this.fragment.intent);
            return;
        }
        // Types other than the invitation types and INFORM show the content with empty button
        // labels.
        this.fragment.showDialog(((MessageItem) this.fragment.messages.get(position - 1)).content, "", "");
    }
}
