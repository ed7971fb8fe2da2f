/*
 * Scrolls the city list to the first entry for the letter touched on the side bar.
 */
package com.lansalix.worker.activity;

import com.lansalix.worker.widget.OnTouchingLetterChangedListener;

/**
 * @类描述：右边的城市快速定位
 */
class CitySideBarListener implements OnTouchingLetterChangedListener {

	final WChangeCityActivity activity;
	
	CitySideBarListener(WChangeCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTouchingLetterChanged(String letter) {
		// 该字母首次出现的位置
		int position = activity.cityAdapter.getPositionForSection(letter.charAt(0));
		// A position of -1 means no entry for that letter, so the list is not moved.
		if (position != -1) {
			activity.cityList.setSelection(position);
		}
	}
}
