/*
 * Maps a tapped side-menu position straight to a screen class. No row data or id is read, so these
 * numbers only stay right while the rows keep the order in which the menu adds them. Positions 0,
 * 4, 7 and 8, and any position above 11, have no screen and fall through to the same toast.
 */
package com.prireno.function.foreman;

import android.view.View;
import android.widget.AdapterView;

import com.prireno.function.menu.applylivingcost.FormanApplyLifeCostAct;
import com.prireno.function.menu.contacts.ContactsListAct;
import com.prireno.function.menu.modifylivingcost.FormanModifyLifeCostAct;
import com.prireno.function.menu.mywallet.BankListAct;
import com.prireno.function.menu.setting.AboutUsActivity;
import com.prireno.function.menu.setting.ChangePhoneNumActivity;
import com.prireno.function.menu.setting.FeedbackAct;
import com.prireno.function.menu.setting.SetWithdrawDepositActivity;

/**
 * Side menu rows, in the order initMenuView adds them. Level, collection, recommendation and
 * update check have no screen.
 */
class MenuItemClickListener implements AdapterView.OnItemClickListener {
    final ForemanMainActivity activity;

    MenuItemClickListener(ForemanMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Example: position 10, the eleventh row, opens FormanApplyLifeCostAct. Inserting a row
        // above it would shift every later mapping by one.
        if (position == 1) {
            activity.openActivity(ChangePhoneNumActivity.class);
        } else if (position == 2) {
            activity.openActivity(SetWithdrawDepositActivity.class);
        } else if (position == 3) {
            activity.openActivity(BankListAct.class);
        } else if (position == 5) {
            activity.openActivity(FeedbackAct.class);
        } else if (position == 6) {
            activity.openActivity(ContactsListAct.class);
        } else if (position == 9) {
            activity.openActivity(AboutUsActivity.class);
        } else if (position == 10) {
            activity.openActivity(FormanApplyLifeCostAct.class);
        } else if (position == 11) {
            activity.openActivity(FormanModifyLifeCostAct.class);
        } else {
            // Reached for positions 0, 4, 7 and 8, and for any position outside 1 to 11.
            activity.showToastText("该功能尚未开发,敬请期待");
        }
    }
}
