/*
 * Serves ViewPager pages from a list of ImageViews built elsewhere. instantiateItem adds the view
 * at a position and attaches a GalleryPageClickListener, and destroyItem detaches it again. Saving
 * and restoring state are disabled, and the update hooks do nothing. The views are held, not
 * copied, so edits to the lists appear once the pager refreshes.
 */
package com.lansalix.worker.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Pager over prebuilt image views. views and items are index-aligned, and views needs at least as
 * many entries as items.
 */
public class GalleryPagerAdapter extends PagerAdapter{
    /**
     * Package-private so GalleryPageClickListener can read it when a click happens. A null value means
     * clicks are ignored.
     */
    OnGalleryPageClickListener listener;
    private List items;
    private List views;
    private Context context;
    
    public GalleryPagerAdapter(List items, List views, Context context){
        this.items = items;
        this.views = views;
        this.context = context;
    }

    @Override
    public Parcelable saveState() {
        // Returning null means the pager keeps no adapter state across a state save, and
        // restoreState correspondingly ignores what it receives.
        return null;
    }

    @Override
    public void startUpdate(View view) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The container must be a ViewPager because of the cast. An ImageView has only one parent,
        // so it has to be removed before it is added again.
        ImageView iv = (ImageView) views.get(position);
        ((ViewPager) container).addView(iv);
        String item = (String) items.get(position);
        // A new listener is attached each time the page is instantiated, so the view always
        // reports the position it was last added at.
        iv.setOnClickListener(new GalleryPageClickListener(this, position));
        // The view itself is the page key, which is what the identity check in isViewFromObject
        // relies on.
        return iv;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }
    
    /**
     * The object is the ImageView that instantiateItem returned, so the cast to View holds. The
     * position argument is not needed.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        // The page count comes from items, not views.
        return items.size();
    }

    @Override
    public void finishUpdate(View view) {

    }

}
