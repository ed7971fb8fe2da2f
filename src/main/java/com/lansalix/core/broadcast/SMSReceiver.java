/*
 * Receives SMS broadcasts, rebuilds each raw PDU into an SmsMessage, and hands the body of at most
 * one message per broadcast to the registered SmsListener. A blank senderFilter delivers the first
 * PDU. Otherwise the first PDU whose display sender equals the filter exactly is delivered.
 * setListener must run before a broadcast arrives, since the listener is called without a check.
 */
package com.lansalix.core.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;

public class SMSReceiver extends BroadcastReceiver {
	public final String action = "android.provider.Telephony.SMS_RECEIVED";
	
	private SmsListener listener;
	private String senderFilter;
	
	/**
	 * 设置短信接收事件监听
	 * @param listener
	 */
	public void setListener(SmsListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(action)) {
			Object[] pdus = (Object[]) intent.getExtras().get("pdus");
			for (Object pdu : pdus) {
				SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) pdu);
				String sender = smsMessage.getDisplayOriginatingAddress();
				// 不过滤发送号码
				if (this.senderFilter == null || this.senderFilter.trim().length() == 0) {
					String message = smsMessage.getDisplayMessageBody();
					listener.onSmsReceived(message);
					// Stopping here limits a broadcast to one callback, carrying only this PDU's
					// body.
					break;
				}else{
					// 过滤发送号码
					if (this.senderFilter.equals(sender)) { 
						String message = smsMessage.getDisplayMessageBody();
						listener.onSmsReceived(message);
						break;
					} 
				}
			}
		}
	}
}
