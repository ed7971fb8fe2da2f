/*
 * Marks its SpeechManager ready once the speech SDK reports initialization code 0; other codes
 * leave the flag unchanged.
 */
package com.lansalix.speech;

import com.iflytek.cloud.InitListener;

class SpeechInitListener implements InitListener {
	final SpeechManager manager;

	SpeechInitListener(SpeechManager manager) {
		this.manager = manager;
	}

	@Override
	public void onInit(int code) {
		// 0 表示初始化成功
		if (code == 0) {
			manager.ready = true;
		}
	}
}
