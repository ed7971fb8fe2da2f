/*
 * Callback for an image click, reported by the image's position. ImageClickListener invokes it.
 */
package com.lansalix.worker.adapter;

public interface OnImageClickListener {
	void onImageClick(int position);
}
