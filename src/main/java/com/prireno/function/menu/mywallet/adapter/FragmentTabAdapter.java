/*
 * Pager adapter that serves the wallet tab fragments from a given list, in index order. It also
 * records the fragment the pager last made primary. currentFragment is set before the superclass
 * call, so after each setPrimaryItem it refers to the page now shown.
 */
package com.prireno.function.menu.mywallet.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter {
    public Fragment currentFragment;
    public List fragments;

    public FragmentTabAdapter(final FragmentManager fragmentManager, final List fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(final int n) {
        return (Fragment) this.fragments.get(n);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public void setPrimaryItem(final ViewGroup viewGroup, final int n, final Object o) {
        this.currentFragment = (Fragment) o;
        super.setPrimaryItem(viewGroup, n, o);
    }
}
