/*
 * Single-method callback that receives the PullToRefreshView passed to onPullRefresh.
 */
package com.prireno.common.view;

public interface PullRefreshListener {

    void onPullRefresh(PullToRefreshView view);
}
