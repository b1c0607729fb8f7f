/*
 * Plain notification screen that shows the sw_menu_notification layout with a title and closes
 * itself when told to finish.
 */
package com.prireno.function.menu.notification;

import android.os.Bundle;
import android.view.View;

import com.quasavex.frame.KActivity;
import com.prireno.R;
import com.prireno.common.OnFinishListener;
import com.prireno.common.SWTitleBar;

public class NotifactionAct extends KActivity implements View.OnClickListener,OnFinishListener{

	/**
	 * Static flag that onInitData sets to true for the whole process; this class never sets it
	 * back to false.
	 */
	public static boolean isInitialized = false;
	@Override
	protected int getLayoutId() {
		return R.layout.sw_menu_notification;
	}
	@Override
	protected void onInitData(Bundle savedInstanceState) {
		isInitialized = true;
		SWTitleBar titleBar = (SWTitleBar) findView(R.id.sw_title_bar);
		titleBar.setCenterTitle(resources.getString(R.string.sw_menu_item_notifaction));
	}

	@Override
	protected void onViewReady() {
	}
	
	@Override
	public void onFinished() {
		// Implements OnFinishListener by closing this activity.
		finish();
	}

	@Override
	protected void dismissDialog() {
		super.dismissDialog();
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		}
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
}
