/*
 * PagerAdapter over a fixed list of views that are already built. Each view is its own page key:
 * instantiateItem adds the view at a position to the pager and returns it, and destroyItem removes
 * it again.
 */
package com.prireno.welcome;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ListPagerAdapter extends PagerAdapter {
    private List pages = new ArrayList();

    /**
     * The caller's list is stored by reference and read on every call.
     */
    public ListPagerAdapter(List pages) {
        this.pages = pages;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(((View) pages.get(position)));
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(((View) pages.get(position)));
        return pages.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity check works because instantiateItem returns the view itself.
        return view == object;
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
