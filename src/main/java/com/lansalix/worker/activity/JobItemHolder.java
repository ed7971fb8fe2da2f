/*
 * Caches a grid cell's title TextView so a reused cell can be rebound without being rebuilt.
 */
package com.lansalix.worker.activity;

import android.widget.TextView;

class JobItemHolder {
	TextView title;
}
