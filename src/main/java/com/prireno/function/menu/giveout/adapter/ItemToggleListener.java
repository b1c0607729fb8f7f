/*
 * Toggles the MemberInfo at a fixed list position when its row is tapped and swaps the row's
 * checkbox icon. When the adapter's context is a GiveoutMainAct, it also keeps that activity's
 * select-all view in step. Checking an item sets select-all on, then turns it off again if any
 * item is still unchecked. Unchecking always turns it off.
 */
package com.prireno.function.menu.giveout.adapter;

import android.view.View;

import com.prireno.R;
import com.prireno.common.model.entity.MemberInfo;
import com.prireno.function.menu.giveout.GiveoutMainAct;

class ItemToggleListener implements View.OnClickListener {
    private final int position;
    private final ItemViewHolder holder;
    final ForemanAdapter adapter;

    ItemToggleListener(ForemanAdapter adapter, int i, ItemViewHolder itemViewHolder) {
        this.adapter = adapter;
        this.position = i;
        this.holder = itemViewHolder;
    }

    @Override
    public void onClick(View view) {
        // The position is captured when the listener is built, and every element of the adapter's
        // items is cast to MemberInfo.
        MemberInfo data = (MemberInfo) adapter.items.get(position);
        if (!data.isSelected()) {
            data.setSelected(true);
            this.holder.icon.setImageResource(R.drawable.checkbox_on);
            if (adapter.context instanceof GiveoutMainAct) {
                ((GiveoutMainAct) adapter.context).selectAllView.setAllSelected(true);
            }
            // Any item still unchecked turns the select-all state back off
            boolean hasFalse = false;
            // The scan includes the item just checked. For example, with three items of which only
            // two are now checked, select-all ends up off.
            for (Object item : adapter.items) {
                if (!((MemberInfo) item).isSelected()) {
                    hasFalse = true;
                    break;
                }
            }
            if (hasFalse && (adapter.context instanceof GiveoutMainAct)) {
                ((GiveoutMainAct) adapter.context).selectAllView.setAllSelected(false);
            }
            // Returning here skips the uncheck branch below.
            return;
        }
        data.setSelected(false);
        this.holder.icon.setImageResource(R.drawable.checkbox_normal);
        if (adapter.context instanceof GiveoutMainAct) {
            ((GiveoutMainAct) adapter.context).selectAllView.setAllSelected(false);
        }
    }
}
