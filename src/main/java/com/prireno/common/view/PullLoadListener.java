/*
 * Single-method callback that receives the PullToRefreshView passed to onPullLoad.
 */
package com.prireno.common.view;

public interface PullLoadListener {

    void onPullLoad(PullToRefreshView view);
}
