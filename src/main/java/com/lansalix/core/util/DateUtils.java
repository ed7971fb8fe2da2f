/*
 * Answers calendar questions about the current month and day with a default Calendar; month
 * arguments are Calendar's zero-based months.
 */
package com.lansalix.core.util;

import java.util.Calendar;

public class DateUtils {
	/**
	 * 获取当前月份的天数
	 * 
	 * @return 天数
	 */
	public static int getCurrentMonthDays() {
		Calendar cal = Calendar.getInstance();
		return getMonthDays(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH));
	}

	/**
	 * 获取指定年月的天数
	 * 
	 * @param year
	 * @param month
	 * @return
	 */
	public static int getMonthDays(int year, int month) {
		Calendar cal = Calendar.getInstance();
		cal.set(year, month, 1);
		// Rolling DATE back from day 1 wraps to the month's last day without changing the month:
		// February of a leap year gives 29.
		cal.roll(Calendar.DATE, false);
		return cal.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 获取下个月的天数
	 * 
	 * @return
	 */
	public static int getNextMonthDays() {
		Calendar cal = Calendar.getInstance();
		// In December this passes 12, which the lenient Calendar in getMonthDays normalizes to
		// January of the following year.
		return getMonthDays(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1);
	}

	/**
	 * 获取当天（日期）
	 * 
	 * @return
	 */
	public static int getCurrentDayOfMonth() {
		Calendar cal = Calendar.getInstance();
		return cal.get(Calendar.DATE);
	}
	
	/**
	 * 获取当天是周几
	 * 
	 * @return
	 */
	public static int getCurrentDayOfWeek() {
		Calendar cal = Calendar.getInstance();
		// Calendar numbering runs from 1 for Sunday to 7 for Saturday.
		return cal.get(Calendar.DAY_OF_WEEK);
	}
}
