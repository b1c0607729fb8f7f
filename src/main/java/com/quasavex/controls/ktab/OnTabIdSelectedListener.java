/*
 * Callback that KTabBar calls with the clicked tab's view id after handling a click.
 */
package com.quasavex.controls.ktab;

public interface OnTabIdSelectedListener {
    public abstract void onTabIdSelected(int tabId);
}
