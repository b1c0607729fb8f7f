/*
 * Opens AdvanceMemberAdjustAct for one worker when a MemberSelectAdapter row is tapped. It passes
 * the worker as "team_entity" and "issubmit" false in a bundle under the key "bundle". It does
 * nothing unless the adapter's context is an AdvanceApplyLifeFeeAct.
 */
package com.prireno.common.model.adapter;

import android.os.Bundle;
import android.view.View;

import com.prireno.common.model.entity.WorkerInfo;
import com.prireno.function.menu.advancepay.AdvanceApplyLifeFeeAct;
import com.prireno.function.menu.advancepay.AdvanceMemberAdjustAct;

class MemberSelectClickListener implements View.OnClickListener {
	private final WorkerInfo member;
	final MemberSelectAdapter owner;

	MemberSelectClickListener(MemberSelectAdapter owner,WorkerInfo member) {
		this.owner = owner;
		this.member = member;
	}

	@Override
	public void onClick(View v) {
		if(owner.context instanceof AdvanceApplyLifeFeeAct ){
			Bundle bundle=new Bundle(); 
			bundle.putBoolean("issubmit", false); 
			bundle.putSerializable("team_entity", member);
			((AdvanceApplyLifeFeeAct)owner.context).openActivityWithBundle(AdvanceMemberAdjustAct.class, "bundle", bundle);
		}
	}
}
