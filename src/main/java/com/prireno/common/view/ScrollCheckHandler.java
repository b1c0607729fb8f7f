/*
 * Polls a MyScrollView's vertical offset. Each message compares getScrollY with lastScrollY and
 * reposts through the view's handler after 5 ms while the value keeps changing. It reports the
 * offset to scrollListener on every message, including the final unchanged one.
 */
package com.prireno.common.view;

import android.os.Handler;
import android.os.Message;

class ScrollCheckHandler extends Handler {
    final MyScrollView scrollView;

    ScrollCheckHandler(MyScrollView view) {
        scrollView = view;
    }

    @Override
    public void handleMessage(Message msg) {
        int i = scrollView.getScrollY();
        // Keep polling until the scroll position stops changing
        if (scrollView.lastScrollY != i) {
            scrollView.lastScrollY = i;
            Handler scrollHandler = scrollView.handler;
            scrollHandler.sendMessageDelayed(scrollView.handler.obtainMessage(), 5L);
        }
        if (scrollView.scrollListener != null)
            scrollView.scrollListener.onScroll(i);
    }
}
