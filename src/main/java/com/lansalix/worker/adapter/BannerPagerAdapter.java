package com.lansalix.worker.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lansalix.worker.widget.BannerItem;

import java.util.List;

/**
 * Pager over prebuilt image views. banners and views must be index-aligned: the count comes from
 * banners, while views are fetched by the same position.
 */
public class BannerPagerAdapter extends PagerAdapter {
    OnItemClickListener listener;
    private List banners;
    private Context context;
    private List views;

    public BannerPagerAdapter(List banners, List views, Context context) {
        this.banners = banners;
        this.views = views;
        this.context = context;
    }

    @Override
    public Parcelable saveState() {
        // No pager state is saved, and restoreState ignores whatever is passed in.
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same view instance is added each time its position is instantiated. This relies on
        // destroyItem removing it before that position is built again.
        ImageView view = (ImageView) this.views.get(position);
        ((ViewPager) container).addView(view);
        BannerItem banner = (BannerItem) this.banners.get(position);
        view.setOnClickListener(new BannerPageClickListener(this, position));
        return view;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public void startUpdate(View container) {
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page is identified by its view itself, because instantiateItem returns the view.
        return view == object;
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    public void setOnBannerClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return this.banners.size();
    }
}
