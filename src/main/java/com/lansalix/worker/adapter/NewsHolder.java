/*
 * Caches the image, title and time views of one news row, so NewsAdapter rebinds them without
 * looking them up again.
 */
package com.lansalix.worker.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class NewsHolder {

	final NewsAdapter owner;

	NewsHolder(NewsAdapter owner) {
		this.owner = owner;
	}

	ImageView image;
	TextView title;
	TextView publishTime;
}
