/*
 * Counts down on whichever thread runs it, reporting remaining seconds once per second and
 * signalling the end unless stopped. setRunning(false) from another thread ends the loop and
 * suppresses onFinish; volatile makes that write visible.
 */
package com.lansalix.core.countdown;

/**
 * 倒计时器
 */
public class CountdownTimer implements Runnable {
	private final int duration;
	private int elapsed;
	private volatile boolean running;

	private CountdownListener listener;

	public CountdownTimer() {
		this.elapsed = 1;
		this.running = true;
		this.duration = 60;
	}

	/**
	 * 设置监听器
	 * 
	 * @param listener
	 */
	public void setListener(CountdownListener listener) {
		this.listener = listener;
	}

	/**
	 * 设置运行标志
	 * 
	 * @param running
	 */
	public void setRunning(boolean running) {
		this.running = running;
	}

	@Override
	public void run() {
		// With elapsed starting at 1 and duration 60, ticks report 59 down to 1.
		while (elapsed < duration && running) {
			if (listener != null) {
				listener.onTick(duration - elapsed);
			}

			elapsed++;
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		// 计时完成时提供回调
		if (listener != null && running) {
			listener.onFinish();
		}
		// 重置标志位
		elapsed = 1;
		running = true;
	}
}
