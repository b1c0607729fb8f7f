package com.prireno.function.menu.mywallet.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.s;
import android.support.v4.app.z;
import android.view.ViewGroup;

import java.util.List;

public class FragmentTabAdapter extends z {
    public Fragment currentFragment;
    public List fragments;

    public FragmentTabAdapter(final s fragmentManager, final List fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public Fragment a(final int n) {
        return (Fragment) this.fragments.get(n);
    }

    @Override
    public int b() {
        return this.fragments.size();
    }

    @Override
    public void b(final ViewGroup viewGroup, final int n, final Object o) {
        this.currentFragment = (Fragment) o;
        super.b(viewGroup, n, o);
    }
}
