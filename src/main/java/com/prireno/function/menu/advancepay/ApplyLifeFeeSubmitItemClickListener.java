/*
 * Handles clicks on the endItems list of AdvanceApplyLifeFeeAct. It toggles the clicked worker's
 * selection, swaps the checkbox icon, recomputes select-all across both lists and refreshes the
 * totals.
 */
package com.prireno.function.menu.advancepay;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.prireno.R;
import com.prireno.common.model.entity.WorkerInfo;

class ApplyLifeFeeSubmitItemClickListener implements AdapterView.OnItemClickListener {
    final AdvanceApplyLifeFeeAct activity;

    ApplyLifeFeeSubmitItemClickListener(AdvanceApplyLifeFeeAct activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        // The row position indexes endItems directly.
        WorkerInfo people = activity.endItems.get(position);

        // Selecting a row turns select-all on only if no worker in endItems or startItems is left
        // unselected; deselecting any row always turns it off.
        if (people.hasHid == false) {
            people.hasHid = true;
            ((ImageView) view.findViewById(R.id.checkbox_iv)).setImageResource(R.drawable.is_select_icon);
            activity.setSelectAll(true);
            for (WorkerInfo entity : activity.endItems) {
                if (!entity.hasHid) {
                    activity.setSelectAll(false);
                    break;
                }
            }
            for (WorkerInfo entity : activity.startItems) {
                if (!entity.hasHid) {
                    activity.setSelectAll(false);
                    break;
                }
            }
        } else {
            people.hasHid = false;
            activity.setSelectAll(false);
            ((ImageView) view.findViewById(R.id.checkbox_iv)).setImageResource(R.drawable.none_select_icon);
        }

        // Totals are recalculated from both full lists on every click, not just from the changed
        // row.
        activity.calculateTotals(activity.startItems, activity.endItems);
    }
}
