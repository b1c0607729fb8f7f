package com.prireno.common.view.component.zlist.widget;

/**
 * Told by ZListView when the user pulls the list down to refresh it or asks for the next page.
 */
public interface OnListLoadListener {

    void onRefresh();

    void onLoadMore();
}
