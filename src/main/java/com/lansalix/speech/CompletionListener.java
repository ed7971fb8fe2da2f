package com.lansalix.speech;

/**
 * 语音合成完成回调接口
 */
public interface CompletionListener {
	/**
	 * 语音合成成功完成时调用
	 */
	void onComplete();
}
