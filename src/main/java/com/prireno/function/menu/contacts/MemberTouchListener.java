package com.prireno.function.menu.contacts;

import android.view.MotionEvent;
import android.view.View;

import com.prireno.R;

class MemberTouchListener implements View.OnTouchListener {
	final MemberAddAct owner;

	MemberTouchListener(MemberAddAct oin) {
		owner = oin;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				// On finger lift, warns when the phone is not yet 11 characters or is already
				// registered. Returning false lets the EditText still handle the touch.
				if (owner.phoneEdit.getText().length() != 11) {
					owner.showConfirmDialog(owner.resources.getString(R.string.mn_login_num_not_enough), "", "");
				} else if (owner.phoneRegistered) {
					owner.showConfirmDialog("此用户信息已存在,不能编辑", "", "");
				}
				break;
		}
		return false;
	}
}
