/*
 * Single-method callback that receives a vertical scroll offset through onScroll.
 */
package com.prireno.common.view;

public interface ScrollListener {
    void onScroll(int scrollY);
}
