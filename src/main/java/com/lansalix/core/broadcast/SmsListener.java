/*
 * Callback contract through which SMSReceiver hands over the body text of a received SMS.
 */
package com.lansalix.core.broadcast;

public interface SmsListener {
	/**
	 * 当短信到达后的回调方法
	 * 
	 * @param message
	 *            短信内容
	 */
	void onSmsReceived(String message);
}
