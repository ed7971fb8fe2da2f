/*
 * Callback interface reporting a new integer index to a listener.
 */
package com.lansalix.worker.popwindow;

public interface PopIndexListener {
	void onIndexChanged(int n);
}
