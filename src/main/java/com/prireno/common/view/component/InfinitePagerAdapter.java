/*
 * Wraps another PagerAdapter to present a practically endless list. getCount reports
 * Integer.MAX_VALUE whenever the wrapped adapter has pages. Calls that take a position reduce it
 * modulo the real count before delegating. Lifecycle, state and object-identity calls pass through
 * unchanged.
 */
package com.prireno.common.view.component;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class InfinitePagerAdapter extends PagerAdapter {

    private PagerAdapter adapter;

    public InfinitePagerAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void startUpdate(ViewGroup container) {
        adapter.startUpdate(container);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Maps a large virtual position onto a real page: with 3 real pages, position 605 becomes
        // 605 % 3 = 2.
        position = position % getRealCount();
        return adapter.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        position = position % getRealCount();
        adapter.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        if (adapter.getCount() > 0) {
            // An empty wrapped adapter reports 0 pages; the modulo steps need getRealCount above
            // zero.
            return Integer.MAX_VALUE;
        } else {
            return 0;
        }
    }

    /**
     * Page count of the wrapped adapter, used by InfiniteViewPager to offset and reduce positions.
     */
    public int getRealCount() {
        return adapter.getCount();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return adapter.isViewFromObject(view, object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        adapter.finishUpdate(container);
    }

    @Override
    public Parcelable saveState() {
        return adapter.saveState();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        adapter.restoreState(state, loader);
    }

    @Override
    public int getItemPosition(Object object) {
        return adapter.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return adapter.getPageTitle(position % getRealCount());
    }

    @Override
    public float getPageWidth(int position) {
        return adapter.getPageWidth(position % getRealCount());
    }
}
