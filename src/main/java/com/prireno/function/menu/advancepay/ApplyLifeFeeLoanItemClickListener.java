/*
 * Toggles the selection of the clicked row in AdvanceApplyLifeFeeAct's startItems and swaps its
 * checkbox icon. It then keeps the select-all state in step with both lists and recomputes the
 * totals.
 */
package com.prireno.function.menu.advancepay;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.prireno.R;
import com.prireno.common.model.entity.WorkerInfo;

/**
 * 申请生活费
 *
 */
class ApplyLifeFeeLoanItemClickListener implements AdapterView.OnItemClickListener {
    final AdvanceApplyLifeFeeAct activity;

    ApplyLifeFeeLoanItemClickListener(AdvanceApplyLifeFeeAct activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        // position is used directly as an index into startItems, so the list must show those items
        // in the same order.
        WorkerInfo people = activity.startItems.get(position);

        if (!people.hasHid) {
            people.hasHid = true;
            ((ImageView) view.findViewById(R.id.checkbox_iv)).setImageResource(R.drawable.is_select_icon);
            // Select-all is set true, then cleared at the first unselected worker in either list.
            // With every startItems worker chosen but one endItems worker not, it ends false.
            activity.setSelectAll(true);
            for (WorkerInfo person : activity.startItems) {
                if (!person.hasHid) {
                    activity.setSelectAll(false);
                    break;
                }
            }
            for (WorkerInfo person : activity.endItems) {
                if (!person.hasHid) {
                    activity.setSelectAll(false);
                    break;
                }
            }
        } else {
            people.hasHid = false;
            activity.setSelectAll(false);
            ((ImageView) view.findViewById(R.id.checkbox_iv)).setImageResource(R.drawable.none_select_icon);
        }

        activity.calculateTotals(activity.startItems, activity.endItems);
    }
}
