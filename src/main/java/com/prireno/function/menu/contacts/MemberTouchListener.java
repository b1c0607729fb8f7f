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
				// registered. A warned touch is consumed; otherwise the EditText still handles it.
				if (owner.phoneEdit.getText().length() != 11) {
					owner.showConfirmDialog(owner.resources.getString(R.string.mn_login_num_not_enough), "", "");
					return true;
				} else if (owner.phoneRegistered) {
					owner.showConfirmDialog("此用户信息已存在,不能编辑", "", "");
					return true;
				}
				break;
		}
		return false;
	}
}
