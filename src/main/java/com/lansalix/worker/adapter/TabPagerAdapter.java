package com.lansalix.worker.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.aa;
import android.support.v4.app.r;
import android.view.ViewGroup;

import java.util.List;

public class TabPagerAdapter extends aa{
    private List fragments;
    private OnPagerFinishListener listener;

    public TabPagerAdapter(r fm, List fragments, OnPagerFinishListener listener) {
        super(fm);
        this.fragments = fragments;
        this.listener = listener;
    }
    
    @Override
    public Fragment a(int position) {
        // Returns null for a null list or a position past the end, instead of throwing.
        return fragments!=null && fragments.size()>position? (Fragment)fragments.get(position) : null;
    }

    @Override
    public int b() {
        // A null list counts as zero pages.
        return fragments==null? 0 : fragments.size();
    }

    @Override
    public void b(ViewGroup container) {
        // The superclass step runs first, then the listener is told. The listener is called
        // unchecked, so it must not be null.
        super.b(container);
        listener.first();
    }

}
