/*
 * Caches the image and container views of one grid cell, plus the owning adapter.
 * PictureGridAdapter fills the view fields once, when it inflates the cell.
 */
package com.lansalix.worker.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Cached views of one grid cell, kept in the cell's tag.
 */
class PictureGridHolder {

	ImageView image;
	LinearLayout container;
	final PictureGridAdapter owner;

	PictureGridHolder(PictureGridAdapter owner) {
		this.owner = owner;
	}
}
