package com.lansalix.core.countdown;

/**
 * 倒计时事件监听接口
 */
public interface CountdownListener {
    /**
     * 计时事件，每秒调用一次
     * 
     * @param seconds 当前剩余秒数
     */
    void onTick(int seconds);

    /**
     * 计时完成事件
     */
    void onFinish();
}
