package com.lansalix.worker.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.bo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lansalix.worker.widget.BannerItem;

import java.util.List;

/**
 * Pager over prebuilt image views. views and items are index-aligned, and views needs at least as
 * many entries as items.
 */
public class BannerPagerAdapter2 extends bo{
    /**
     * Package-private so BannerClickListener can read it when a click happens. A null value means
     * clicks are ignored.
     */
    OnBannerClickListener listener;
    private List items;
    private List views;
    private Context context;
    
    public BannerPagerAdapter2(List items, List views, Context context){
        this.items = items;
        this.views = views;
        this.context = context;
    }

    @Override
    public Parcelable a() {
        return null;
    }

    @Override
    public void a(View view) {
    }

    @Override
    public Object a(ViewGroup container, int position) {
        // The container must be a ViewPager because of the cast. An ImageView has only one parent,
        // so it has to be removed before it is added again.
        ImageView iv = (ImageView) views.get(position);
        ((ViewPager) container).addView(iv);
        BannerItem item = (BannerItem) items.get(position);
        iv.setOnClickListener(new BannerClickListener(this, position));
        // The view itself is the page key, which is what the identity check in a(View, Object)
        // relies on.
        return iv;
    }

    @Override
    public void a(Parcelable state, ClassLoader loader) {

    }
    
    @Override
    public void a(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean a(View view, Object object) {
        return view == object;
    }

    @Override
    public int b() {
        // The page count comes from items, not views.
        return items.size();
    }

    @Override
    public void b(View view) {

    }

}
