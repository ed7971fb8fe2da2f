/*
 * Serves a list of fragments as pager pages and notifies a listener after each pager update
 * finishes, once the base class has completed its own finishUpdate work.
 */
package com.lansalix.worker.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter{
    private List fragments;
    private OnPagerFinishListener listener;

    public TabPagerAdapter(FragmentManager fm, List fragments, OnPagerFinishListener listener) {
        super(fm);
        this.fragments = fragments;
        this.listener = listener;
    }
    
    @Override
    public Fragment getItem(int position) {
        // A null list or a position past its end yields null instead of throwing.
        return fragments!=null && fragments.size()>position? (Fragment)fragments.get(position) : null;
    }

    @Override
    public int getCount() {
        return fragments==null? 0 : fragments.size();
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
        listener.onFinish();
    }

}
