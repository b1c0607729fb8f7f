/*
 * Closes the contacts list activity when the title bar's back action reports it has finished.
 */
package com.prireno.function.menu.contacts;

import com.prireno.common.OnFinishListener;

class ContactsBackListener implements OnFinishListener {
	final ContactsListAct owner;

	ContactsBackListener(ContactsListAct oin) {
		owner = oin;
	}

	@Override
	public void onFinished() {
		owner.finish();
	}
}
