/*
 * Shared date formatters plus helpers for formatting timestamps and durations. The formatters are
 * static and shared by every caller; dateTimeFormat and dateFormat use the default time zone,
 * utcDateFormat UTC.
 */
package com.lansalix.core.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

@SuppressLint("SimpleDateFormat")
public class TimeUtils {
	@SuppressLint("SimpleDateFormat")
	public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	public static final SimpleDateFormat utcDateFormat = new SimpleDateFormat("yyyy-MM-dd");

	static {
		utcDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
	}

	/**
	 * 格式化时间
	 * 
	 * @param timestamp
	 * @return
	 */
	public static String formatDate(long timestamp) {
		Date date = new Date(timestamp);
		// Formats full date and time, then keeps the text before the space, yielding yyyy-MM-dd in
		// the default time zone.
		return TimeUtils.dateTimeFormat.format(date).split(" ")[0];
	}

	/**
	 * 格式化时间长度
	 * 
	 * @param lengthInSecond
	 * @return
	 */
	public static String formatDuration(long lengthInSecond) {
		// 时长转换
		long hours = lengthInSecond / 3600;
		// Seconds are truncated: 3725 gives hours 1 and minutes 2, printed "01:02"; hours above 99
		// print with more digits.
		long minutes = (lengthInSecond % 3600) / 60;
		return String.format("%02d", hours) + ':' + String.format("%02d", minutes);
	}
}
