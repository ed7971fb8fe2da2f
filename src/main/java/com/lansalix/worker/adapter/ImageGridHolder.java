package com.lansalix.worker.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Cached views of one grid cell, kept in the cell's tag.
 */
class ImageGridHolder {

	ImageView image;
	LinearLayout container;
	final ImageGridAdapter2 owner;

	ImageGridHolder(ImageGridAdapter2 owner) {
		this.owner = owner;
	}
}
