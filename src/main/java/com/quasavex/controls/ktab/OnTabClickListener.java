/*
 * Callback that KTabBar calls with the clicked tab's view after handling a click.
 */
package com.quasavex.controls.ktab;

import android.view.View;

public interface OnTabClickListener {
    public abstract void onTabClick(View view);
}
