/*
 * Touch listener for an InfiniteViewPager that sets the pager's touching flag between down and up.
 * An up within 7 pixels of the down point counts as a click and is reported to pageClickListener
 * with the real current page.
 */
package com.prireno.common.view.component;

import android.view.MotionEvent;
import android.view.View;

import com.prireno.common.utils.LogUtils;

class PagerTouchListener implements View.OnTouchListener {

    final InfiniteViewPager pager;
    float downX;
    float upX;

    PagerTouchListener(InfiniteViewPager viewPager) {
        pager = viewPager;
        downX = 0;
        upX = 0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                pager.touching = true;
                break;
            case MotionEvent.ACTION_UP:
                upX = event.getX();
                pager.touching = false;
                // A short horizontal movement counts as a click on the page
                if (Math.abs(downX - upX) < 7){
                    LogUtils.log("View Pager", "On View Pager Click " + pager.getCurrentItem());
                    if(null != pager.pageClickListener){
                        pager.pageClickListener.onPageClick(pager.getCurrentItem());
                    }
                }
                downX = 0;
                upX = 0;
                break;
        }
        // Asks the parent not to intercept on every event; returning false still lets the attached
        // view handle the touch as usual.
        pager.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
