/*
 * View pager that can present its adapter through InfinitePagerAdapter and translate between real
 * page numbers and wrapped positions. The public setCurrentItem adds an offset of 200 times the
 * real count, and getCurrentItem removes it by modulo. The package-level inner methods skip both
 * steps so AutoScrollHandler can step forward. The touching flag, delay and pageClickListener are
 * shared with AutoScrollHandler and PagerTouchListener.
 */
package com.prireno.common.view.component;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class InfiniteViewPager extends ViewPager {

    private PagerAdapter adapter;
    private InfinitePagerAdapter wrappedAdapter;
    OnPageClickListener pageClickListener;
    int delay;
    /**
     * Message code that AutoScrollHandler acts on.
     */
    static int scrollMessage = 1;
    View.OnTouchListener touchListener = new PagerTouchListener(this);
    /**
     * Set and cleared by PagerTouchListener; while true, the auto-scroll step is skipped.
     */
    boolean touching = false;

    private Handler handler = new AutoScrollHandler(this);

    private boolean loop;

    // Shifts a real position into the wrapped adapter's range so the pager can scroll both ways
    private int toInnerPosition(int realPosition) {
        PagerAdapter adapter = getAdapter();
        if (adapter instanceof InfinitePagerAdapter) {
            // With 3 real pages, real position 1 becomes 1 + 3 * 200 = 601.
            return (realPosition + ((InfinitePagerAdapter) getAdapter()).getRealCount() * 200);
        }
        return realPosition;
    }

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(toInnerPosition(item));
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(toInnerPosition(item), smoothScroll);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        if (this.adapter != null) {
            // Wrapping happens only with loop set and more than one page; a single page is shown
            // through the plain adapter.
            if (loop && this.adapter.getCount() > 1) {
                wrappedAdapter = new InfinitePagerAdapter(this.adapter);
                super.setAdapter(wrappedAdapter);
                // Real page 0 lands on inner position 200 times the real count.
                setCurrentItem(0);
            } else {
                super.setAdapter(this.adapter);
            }
        } else {
            super.setAdapter(null);
        }

    }

    @Override
    public int getCurrentItem() {
        int position = super.getCurrentItem();
        if (getAdapter() instanceof InfinitePagerAdapter) {
            int realCount = ((InfinitePagerAdapter) getAdapter()).getRealCount();
            // Reverses the offset: inner 601 with 3 real pages gives 601 % 3 = 1.
            return position % realCount;
        }
        return position;
    }

    // Moves to a position of the wrapped adapter without shifting it
    void setInnerCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    // Position in the wrapped adapter, not reduced to the real page count
    int getInnerCurrentItem() {
        return super.getCurrentItem();
    }
}
