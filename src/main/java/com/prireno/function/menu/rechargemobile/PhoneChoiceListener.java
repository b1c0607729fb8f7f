/*
 * Handles a tap in the dialog that lists a contact's phone numbers. It removes spaces from the
 * chosen number, logs it, and writes it into the recharge screen's phone field.
 */
package com.prireno.function.menu.rechargemobile;

import android.content.DialogInterface;

import com.prireno.common.utils.LogUtils;

class PhoneChoiceListener implements DialogInterface.OnClickListener {
    final RechargePhoneAct activity;
    private final String[] phoneNumbers;

    PhoneChoiceListener(RechargePhoneAct rechargephoneact, String list[]) {
        activity = rechargephoneact;
        phoneNumbers = list;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        // i is the tapped item's index, which matches this array because the same array was passed
        // to the dialog builder.
        LogUtils.log((new StringBuilder()).append("items[which].toString()===").append(phoneNumbers[i].toString().replace(" ", "")).toString());
        activity.phoneInput.setText(phoneNumbers[i].toString().replace(" ", ""));
    }
}
