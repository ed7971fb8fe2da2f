// Stand-in for the iFlytek cloud speech SDK's synthesizer. No sound is made: startSpeaking reports
// begin, buffer and speak progress and completion (error null) to its listener on the main thread,
// one step per main-loop turn, and keeps the text (getLastText(); getSynthesizer() is the last one
// created). pauseSpeaking/stopSpeaking end the utterance (pause reports onSpeakPaused). After
// destroy() it no longer speaks: startSpeaking reports a SpeechError and returns its code.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
	private static final int ERROR_DESTROYED = 1;
	private static SpeechSynthesizer last;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Map<String, String> parameters = new HashMap<String, String>();
	private Utterance current;
	private String lastText;
	private boolean destroyed;

	private SpeechSynthesizer() {
	}

	/** The synthesizer is ready at once: the listener gets onInit(0) before this returns. */
	public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
		last = new SpeechSynthesizer();
		if (listener != null) listener.onInit(0);
		return last;
	}

	public static SpeechSynthesizer getSynthesizer() {
		return last;
	}

	/** Key "params" with a null value clears every parameter. */
	public boolean setParameter(String key, String value) {
		if ("params".equals(key) && value == null) {
			parameters.clear();
		} else {
			parameters.put(key, value);
		}
		return true;
	}

	public String getParameter(String key) {
		return parameters.get(key);
	}

	/** The text of the last startSpeaking before destroy (null if none). */
	public String getLastText() {
		return lastText;
	}

	public int startSpeaking(String text, final SynthesizerListener listener) {
		if (destroyed) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					listener.onCompleted(new SpeechError(ERROR_DESTROYED, "synthesizer destroyed"));
				}
			});
			return ERROR_DESTROYED;
		}
		stopSpeaking();
		lastText = text;
		current = new Utterance(text.length(), listener);
		handler.post(current);
		return 0;
	}

	/**
	 * Unlike the iFlytek SDK, where resumeSpeaking continues a paused utterance, this pause drops
	 * the utterance, so it cannot be resumed.
	 */
	public void pauseSpeaking() {
		if (current != null) {
			handler.removeCallbacks(current);
			current.listener.onSpeakPaused();
			current = null;
		}
	}

	public void stopSpeaking() {
		if (current != null) {
			handler.removeCallbacks(current);
			current = null;
		}
	}

	public boolean destroy() {
		stopSpeaking();
		destroyed = true;
		return true;
	}

	/** Reports one step per run, then posts itself for the next. */
	private final class Utterance implements Runnable {
		final int length;
		final SynthesizerListener listener;
		int step;

		Utterance(int length, SynthesizerListener listener) {
			this.length = length;
			this.listener = listener;
		}

		@Override
		public void run() {
			switch (step++) {
				case 0:
					listener.onSpeakBegin();
					break;
				case 1:
					// Progress arrives only once, at 100 for the whole text, while the iFlytek SDK
					// reports it again and again as the audio is buffered and played.
					listener.onBufferProgress(100, 0, length, null);
					break;
				case 2:
					listener.onSpeakProgress(100, 0, length);
					break;
				default:
					current = null;
					listener.onCompleted(null);
					return;
			}
			handler.post(this);
		}
	}
}
