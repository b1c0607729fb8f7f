/*
 * Handles the confirm click on the activity's input dialog. If the trimmed text is non-empty it
 * goes to saveDailyFee, the soft keyboard is hidden if active, and the dialog is always dismissed.
 */
package com.prireno.function.menu.checkin;

import android.text.TextUtils;
import android.view.View;

class InputConfirmListener implements View.OnClickListener
{
	final CheckInInfoAct activity;

	InputConfirmListener(CheckInInfoAct act)
	{
		this.activity = act;
	}

	@Override
	public void onClick(View view)
	{
		String text = activity.search_et.getText().toString().trim();
		if (!TextUtils.isEmpty(text))
			activity.saveDailyFee(text);
		if (activity.inputManager.isActive())
		{
			activity.inputManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
		}
		activity.inputDialog.dismiss();
	}
}
