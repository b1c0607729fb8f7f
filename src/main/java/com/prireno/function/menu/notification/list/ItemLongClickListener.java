/*
 * In normal mode (editMode 1), a long press on a row stages that single message for the fragment's
 * confirmation dialog. It sets batchSendPending, stores the row's id as selectedIds, and shows a
 * dialog with the message's title. When that dialog ends through closeDialog, the fragment passes
 * selectedIds to the host activity's deleteRecords.
 */
package com.prireno.function.menu.notification.list;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.prireno.R;
import com.prireno.common.model.entity.MessageItem;
import com.prireno.common.utils.LogUtils;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final NotificationListFragment fragment;

    ItemLongClickListener(NotificationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
            long id) {

        if (fragment.editMode == 1) {
            fragment.resetPendingFlags();
            fragment.batchSendPending = true;
            // Position 0 maps to no message, so only the flags are set.
            if (position > 0) {
                LogUtils.log("datas.size()==" + fragment.messages.size());
                MessageItem msg = (MessageItem) fragment.messages.get(position - 1);
                fragment.selectedIds = msg.id.toString();
                // The title falls back from title to msgTitle, and then to an empty string.
                String title = "";
                if (!TextUtils.isEmpty(msg.title)) {
                    title = msg.title;
                } else if (!TextUtils.isEmpty(msg.msgTitle)) {
                    title = msg.msgTitle;
                }
                fragment.showDialog("" + title + "", fragment.resources.getString(R.string.cancel),
                        fragment.resources.getString(R.string.send));
            }
        }

        // Returning true in every mode consumes the long press, so no item click follows it.
        return true;
    }
}
