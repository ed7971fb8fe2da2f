/*
 * Supplies pages to a ViewPagerFixed from a list of views, adding a view to the pager when its
 * page is created and removing it when destroyed; setViews swaps the list and recounts it.
 */
package com.lansalix.photo.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;

import com.lansalix.photo.zoom.ViewPagerFixed;

import java.util.ArrayList;

class GalleryAdapter extends PagerAdapter {
  private ArrayList views;
  private int count;

  public GalleryAdapter(final ArrayList views) {
    super();
    this.views = views;
    count = views == null ? 0 : views.size();
  }

  @Override
  public int getItemPosition(final Object object) {
    // POSITION_NONE makes the pager recreate every page on notifyDataSetChanged, so a list given
    // to setViews shows up.
    return POSITION_NONE;
  }

  @Override
  public void finishUpdate(final View container) {
  }

  @Override
  public Object instantiateItem(final View container, final int position) {
    try {
      final ViewPagerFixed pager = ((ViewPagerFixed) container);
      // Positions wrap with modulo, so with 3 views position 4 maps to view 1; exceptions here are
      // ignored and the view is still returned.
      pager.addView((View) views.get(position % count), 0);
    } catch (final Exception e) {
    }
    return views.get(position % count);
  }

  @Override
  public boolean isViewFromObject(final View container, final Object object) {
    return container == object;
  }

  @Override
  public void destroyItem(final View container, final int position, final Object object) {
    final ViewPagerFixed pager = ((ViewPagerFixed) container);
    pager.removeView((View) views.get(position % count));
  }

  @Override
  public int getCount() {
    return count;
  }

  public void setViews(final ArrayList views) {
    this.views = views;
    count = views == null ? 0 : views.size();
  }
}
