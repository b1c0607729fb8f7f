/*
 * Callback receiving a page position; PagerTouchListener passes the pager's real current item.
 */
package com.prireno.common.view.component;

public interface OnPageClickListener {

    public void onPageClick(int position);

}
