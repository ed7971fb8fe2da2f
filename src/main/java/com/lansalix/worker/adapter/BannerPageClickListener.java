/*
 * Created per banner page with that page's index. Because the index is final, each page needs its
 * own listener, and a click passes the index to onItemClick.
 */
package com.lansalix.worker.adapter;

import android.view.View;

/**
 * Reports its fixed position to BannerPagerAdapter's listener, which is read at click time. When
 * it is null, nothing happens.
 */
class BannerPageClickListener implements View.OnClickListener {

	final BannerPagerAdapter owner;
	final int position;

	BannerPageClickListener(BannerPagerAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (owner.listener != null) {
			owner.listener.onItemClick(position);
		}
	}
}
