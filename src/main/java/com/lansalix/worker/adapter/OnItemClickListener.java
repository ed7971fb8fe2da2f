/*
 * Callback that receives the position of a clicked item.
 */
package com.lansalix.worker.adapter;

public interface OnItemClickListener {
	void onItemClick(int position);
}
