package com.prireno.function.labourservicecompany.adapter;

import android.view.View;

class NoopClickListener implements View.OnClickListener {
	final GroupedEmployeeAdapter adapter;

	NoopClickListener(GroupedEmployeeAdapter adt) {
		adapter = adt;
	}

	@Override
	public void onClick(View view) {
		//do nothing
	}
}
