/*
 * Removes one photo from the adapter's PreferenceStore when its delete icon is tapped. It then
 * rebuilds the path list from the store's keys and the url map from its entries. When no paths
 * remain, the popup is dismissed and emptyView hidden, and then the list is redrawn.
 */
package com.prireno.common.model.adapter;

import android.view.View;

import java.util.Set;

class PhotoDeleteClickListener implements View.OnClickListener {
	final PhotoListAdapter adapter;

	private final int position;

	PhotoDeleteClickListener(PhotoListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		adapter.imageCache.remove((String) adapter.paths.get(position));

		adapter.paths.clear();
		adapter.urls.clear();

		// After a delete, row order follows the iteration order of the store's key set, not the
		// earlier list order.
		Set set = adapter.imageCache.getAccounts();
		for (Object str : set) {
			adapter.paths.add((String) str);
		}
		adapter.urls = adapter.imageCache.getAll();

		if (adapter.paths.size() == 0) {
			adapter.popup.dismiss();
			adapter.emptyView.setVisibility(View.GONE);
		}

		adapter.notifyDataSetChanged();
	}
}
