/*
 * Drives automatic paging of an InfiniteViewPager. Each scrollMessage advances one page unless the
 * pager reports a touch in progress, then reschedules itself after the pager's delay.
 */
package com.prireno.common.view.component;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;

class AutoScrollHandler extends Handler {
    final InfiniteViewPager pager;

    AutoScrollHandler(InfiniteViewPager viewPager) {
        pager = viewPager;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == InfiniteViewPager.scrollMessage) {
            PagerAdapter currentAdapter = pager.getAdapter();
            if (currentAdapter != null) {
                if (!pager.touching) {
                    int curr = pager.getInnerCurrentItem();
                    int nextPos = curr + 1;
                    if (pager.getAdapter() instanceof InfinitePagerAdapter) {
                        // Wrapped adapters are stepped in inner positions, because setCurrentItem
                        // would add the offset again.
                        pager.setInnerCurrentItem(nextPos, true);
                    } else if (pager.getAdapter().getCount() > 1) {
                        // Plain adapters wrap by modulo, so with 3 pages position 2 moves to 3 % 3
                        // = 0.
                        pager.setCurrentItem(nextPos % pager.getAdapter().getCount(), true);
                    }
                }
            }
            sendEmptyMessageDelayed(InfiniteViewPager.scrollMessage, pager.delay);
        }
    }
}
