/*
 * Base activity that shows a centered TextView as the support action bar title and builds its
 * options menu from menuItems. onCreate sets up the title view and an empty item map.
 * onCreateOptionsMenu adds one always-shown item per entry, and onOptionsItemSelected routes
 * clicks on those ids to handleMenuItem.
 */
package com.prireno.common.activity;

import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.quasavex.frame.KActionBarActivity;
import com.prireno.R;

/**
 * SWActionBar 自定义标题
 */
public class SWActionTitleActivity extends KActionBarActivity {

	protected ActionBar actionBar;
	protected TextView titleView;

	private SparseArray<MenuItemInfo> menuItems;

	/**
	 * Called only for ids present in menuItems; it does nothing here.
	 */
	public void handleMenuItem(final int id) {
	}

	@Override
	public boolean onSupportNavigateUp() {
		finish();
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView = new TextView(this);
		titleView.setTextAppearance(activity, R.style.action_title_text);
		final ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		actionBar = getSupportActionBar();
		actionBar.setCustomView(titleView, params);
		// The XOR flips the 0x18 bits of the current options. The mask 24 (also 0x18) limits
		// setDisplayOptions to just those bits, so if neither bit was set, both end up set, and if
		// both were set, both end up cleared.
		int option = actionBar.getDisplayOptions() ^ 0x18;
		actionBar.setDisplayOptions(option, 24);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
		menuItems = new SparseArray<MenuItemInfo>();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (menuItems != null && menuItems.size() > 0) {
			final int size = menuItems.size();
			for (int i = 0; i < size; i++) {
				MenuItemInfo itemInfo = menuItems.valueAt(i);
				MenuItem item;
				// A title resource of 0 gets a single-space title, so an icon-only item still has
				// text. An icon id of 0 or below sets no icon.
				if (itemInfo.titleResId == 0) {
					item = menu.add(Menu.NONE, itemInfo.itemId, Menu.NONE, " ");
				} else {
					item = menu.add(Menu.NONE, itemInfo.itemId, Menu.NONE, itemInfo.titleResId);
				}
				if (itemInfo.iconResId > 0) {
					item.setIcon(itemInfo.iconResId);
				}
				MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
			}
			return true;
		}
		// With no registered items, the default menu handling applies.
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Ids that are not in menuItems fall through to the superclass.
		if (menuItems != null && menuItems.get(item.getItemId()) != null) {
			handleMenuItem(item.getItemId());
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
