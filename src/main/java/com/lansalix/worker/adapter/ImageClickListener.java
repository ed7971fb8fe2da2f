/*
 * Forwards a click on the image at a fixed position to the listener of a PictureGridAdapter. It
 * does nothing while that listener is null.
 */
package com.lansalix.worker.adapter;

import android.view.View;

class ImageClickListener implements View.OnClickListener {

	final PictureGridAdapter adapter;
	final int position;

	ImageClickListener(PictureGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The listener is read at click time, so one set after this object was created still
		// receives the click.
		if (adapter.listener != null) {
			adapter.listener.onImageClick(position);
		}
	}
}
