/*
 * Wraps an iFlytek SpeechSynthesizer for cloud text-to-speech. The constructor builds and
 * configures the synthesizer, and a SpeechInitListener sets ready when initialization succeeds.
 * speak rebuilds it while ready is false, and release destroys it and clears the flag so the next
 * speak starts over. Each speak wraps its CompletionListener in a SynthesizerCallback.
 */
package com.lansalix.speech;

import android.content.Context;
import android.os.Environment;

import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;

public class SpeechManager {
	private Context context;
	private SpeechSynthesizer synthesizer;
	private String voiceName = "xiaoyan"; // 合成发音人
	/**
	 * Package-private so SpeechInitListener can set it from the SDK's init callback; speak reads
	 * it.
	 */
	boolean ready = false;

	public SpeechManager(Context context) {
		this.context = context;
		initSynthesizer();
	}

	private void initSynthesizer() {
		final String appId = "appid=YOUR_APP_ID";
		SpeechUtility.createUtility(context, appId);
		synthesizer = SpeechSynthesizer.createSynthesizer(context, new SpeechInitListener(this));

		// 清空参数
		synthesizer.setParameter("params", null);
		// 设置合成
		synthesizer.setParameter("engine_type", "cloud");
		synthesizer.setParameter("voice_name", voiceName);

		// 设置合成语速
		synthesizer.setParameter("speed", "50");
		// 设置合成音调
		synthesizer.setParameter("pitch", "50");
		// 设置合成音量
		synthesizer.setParameter("volume", "80");

		// 设置播放器音频流类型
		synthesizer.setParameter("stream_type", "3");
		// 设置播放合成音频打断音乐播放
		synthesizer.setParameter("request_audio_focus", "true");

		// 设置音频保存格式和路径，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
		synthesizer.setParameter("audio_format", "wav");
		synthesizer.setParameter("tts_audio_path", Environment.getExternalStorageDirectory() + "/msc/tts.wav");
	}

	public void release() {
		// Playback is stopped before destroy, after which only speak's reinitialization makes the
		// object usable again.
		synthesizer.pauseSpeaking();
		synthesizer.stopSpeaking();
		synthesizer.destroy();
		// 已销毁，下次播报时重新创建
		ready = false;
	}

	public void speak(String text, CompletionListener listener) {
		// ready turns true only in the asynchronous init callback, so a speak issued before that
		// callback arrives runs initSynthesizer again.
		if (!ready) {
			initSynthesizer();
		}
		synthesizer.startSpeaking(text, new SynthesizerCallback(this, listener));
	}
}
