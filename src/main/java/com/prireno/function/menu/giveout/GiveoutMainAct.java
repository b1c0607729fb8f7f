package com.prireno.function.menu.giveout;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;

import com.prireno.R;
import com.prireno.common.SWTitleBar;
import com.prireno.function.menu.giveout.fragment.GiveoutFragment;
import com.prireno.function.menu.giveout.fragment.TransferFragment;
import com.quasavex.frame.KFragmentActivity;

/**
 * 发放生活费: two tabs, the month's living-cost payout (GiveoutFragment) and the project transfer
 * (TransferFragment). selectAllView is the transfer tab, whose select-all button the member rows
 * keep in step.
 */
public class GiveoutMainAct extends KFragmentActivity {

	/** Id of the tab button shown last; GiveoutMainTabListener ignores taps on it. */
	int selectedId;
	GiveoutTabHelper tabHelper;
	public TransferFragment selectAllView;
	private Fragment[] tabs;

	@Override
	protected int getLayoutId() {
		return R.layout.act_giveout_main;
	}

	@Override
	protected void onInitData(Bundle savedInstanceState) {
		SWTitleBar titleBar = (SWTitleBar) findView(R.id.title_bar);
		titleBar.setCenterTitle(resources.getString(R.string.giveout_lifemoney));
		titleBar.setTrailingIconVisibility(View.GONE);
		titleBar.setBackListener(new GiveoutMainFinishListener(this));
		Button giveButton = (Button) findView(R.id.btn_leftbar_givefoods);
		Button transferButton = (Button) findView(R.id.btn_leftbar_livemanage);
		GiveoutMainTabListener tabListener = new GiveoutMainTabListener(this);
		giveButton.setOnClickListener(tabListener);
		transferButton.setOnClickListener(tabListener);
		tabHelper = new GiveoutTabHelper(giveButton, transferButton);

		selectAllView = new TransferFragment();
		tabs = new Fragment[] { new GiveoutFragment(), selectAllView };
		getSupportFragmentManager().beginTransaction().add(R.id.giveout_content, tabs[0])
				.add(R.id.giveout_content, tabs[1]).hide(tabs[1]).commit();
		selectedId = R.id.btn_leftbar_givefoods;
		tabHelper.selectTab(0);
	}

	/** Shows the fragment of the given tab and hides the other. */
	void showTab(int index) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < tabs.length; i++) {
			if (i == index) {
				transaction.show(tabs[i]);
			} else {
				transaction.hide(tabs[i]);
			}
		}
		transaction.commit();
	}
}
