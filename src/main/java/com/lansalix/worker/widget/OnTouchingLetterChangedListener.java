/*
 * Receives the letter under the finger each time SideBar's touched row changes.
 */
package com.lansalix.worker.widget;

/**
 * SideBar 上触摸的字母改变时的回调
 */
public interface OnTouchingLetterChangedListener {
	void onTouchingLetterChanged(String letter);
}
