/*
 * Handles taps on an advance record's action button, choosing a screen or dialog from the same
 * loanState and isCheck values the adapter used to label it. Every branch that opens a screen
 * casts the adapter's context to AdvanceRecordAct, so it must be one.
 */
package com.prireno.common.model.adapter;

import android.os.Bundle;
import android.view.View;

import com.prireno.common.activity.ProjectNoPassActivity;
import com.prireno.common.model.entity.LoanProject;
import com.prireno.common.utils.PasswordDialog;
import com.prireno.function.menu.advancepay.AdvanceDataCompleteAct;
import com.prireno.function.menu.advancepay.AdvanceInfoDetailAct;
import com.prireno.function.menu.advancepay.AdvanceRecordAct;

import java.io.Serializable;

class RecordClickListener implements View.OnClickListener {

	final AdvanceRecordAdapter owner;
	private final LoanProject record;
	private final int position;

	/**
	 * record is the object bound when the row was drawn. position is used to re-read the adapter's
	 * current list for the detail id.
	 */
	RecordClickListener(AdvanceRecordAdapter owner, LoanProject record, int position) {
		this.owner = owner;
		this.record = record;
		this.position = position;
	}

	@Override
		public void onClick(View v) {
			// A SAVED record marks the activity for reload and opens AdvanceDataCompleteAct with
			// the record under entity and isRecordStart true, packed in a Bundle passed under the
			// key bundle.
			if(record.loanState.equals("SAVED")){
				((AdvanceRecordAct)owner.context).needsReload = true;
				Bundle bundle = new Bundle();
				bundle.putSerializable("entity", record);
				bundle.putBoolean("isRecordStart", true);
				((AdvanceRecordAct)owner.context).openActivityWithBundle(AdvanceDataCompleteAct.class, "bundle", bundle);
				
			}else if(record.loanState.equals("DELETE")){
				
			}else{
				// isCheck 1 opens AdvanceInfoDetailAct with the recordId under id, 2 and 0 show
				// dialogs or screens, and any other value opens AdvanceDataCompleteAct without
				// extras.
				if(record.isCheck.equals("1")){
					((AdvanceRecordAct)owner.context).openActivityWithSerializable(AdvanceInfoDetailAct.class, (Serializable) ((LoanProject)owner.items.get(position)).recordId, "id");
				}else if(record.isCheck.equals("2")){
					new PasswordDialog(owner.context).show(2, "审核中", "", "");
				}else if(record.isCheck.equals("0")){
					// isNew must be non-null here. A value of 1 opens ProjectNoPassActivity, and
					// any other value shows a PasswordDialog.
					if(record.isNew.equals("1")){
						((AdvanceRecordAct)owner.context).openActivity(ProjectNoPassActivity.class);
					}else{
						new PasswordDialog(owner.context).show(10, "审核未通过", "", "");
					}
					
				}else{
					((AdvanceRecordAct)owner.context).openActivity(AdvanceDataCompleteAct.class);
				}
					
			}
		}

	}
