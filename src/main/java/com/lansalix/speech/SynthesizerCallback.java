/*
 * Adapts the SDK's SynthesizerListener to a CompletionListener for one speak call. Only completion
 * is acted on; begin, pause, resume, progress and event callbacks do nothing.
 */
package com.lansalix.speech;

import android.os.Bundle;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;

class SynthesizerCallback implements SynthesizerListener {
	final SpeechManager manager;
	final CompletionListener listener;

	/**
	 * The listener may be null, in which case completion passes without any call.
	 */
	SynthesizerCallback(SpeechManager manager, CompletionListener listener) {
		this.manager = manager;
		this.listener = listener;
	}

	@Override
	public void onSpeakBegin() {
	}

	@Override
	public void onSpeakPaused() {
	}

	@Override
	public void onSpeakResumed() {
	}

	@Override
	public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
	}

	@Override
	public void onSpeakProgress(int percent, int beginPos, int endPos) {
	}

	@Override
	public void onCompleted(SpeechError error) {
		// Speaking also ends with an error, so the listener goes on in either case.
		if (listener != null) {
			listener.onComplete();
		}
	}

	@Override
	public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
	}
}
