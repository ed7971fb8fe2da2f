/*
 * Stateless helpers. They cover regex checks on whole input strings, money and distance
 * formatting, role-name cleanup, a QQ install probe, a hashed device id and a location upload
 * whose reply is not read. The only shared member is a precompiled, immutable four-digit pattern.
 */
package com.lansalix.worker.login;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.baidu.location.BDLocation;
import com.lansalix.core.util.CryptoUtils;
import com.lansalix.worker.common.NetworkHttp;

/**
 * Input checks, display formats and the device/location helpers used around the app.
 */
public class ValidationUtils {

	/**
	 * The lookarounds stop the four digits from being part of a longer number. In "code 123456"
	 * nothing matches, while in "code 4821, ok" the match is 4821.
	 */
	private static final Pattern FOUR_DIGITS = Pattern.compile("(?<!\\d)\\d{4}(?!\\d)");

	/** 11位手机号 */
	public static boolean isMobileNumber(String text) {
		// String.matches tests the whole text: a 1, then a digit from 3 to 9, then nine more
		// digits. A null text throws NullPointerException here and in the other checks.
		return text.matches("^1[3-9]\\d{9}$");
	}

	/** QQ号：5到11位数字，不以0开头 */
	public static boolean isQqNumber(String text) {
		return text.matches("^[1-9]\\d{4,10}$");
	}

	/** 15位或18位身份证号，18位的最后一位可为X */
	public static boolean isIdCardNumber(String text) {
		return text.matches("^(\\d{15}|\\d{17}[\\dXx])$");
	}

	public static boolean isEmail(String text) {
		return text.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	}

	/** 金额：整数部分加最多两位小数，如 "12"、"12."、"12.5"、"12.50" */
	public static boolean isDecimal(String text) {
		return text.matches("^\\d+(\\.\\d{0,2})?$");
	}

	/** 保留两位小数（舍去多余位），如 "12.5" 变为 "12.50" */
	public static String formatDecimal(String number) {
		// RoundingMode.DOWN truncates toward zero, so "12.345" gives "12.34" and "-1.239" gives
		// "-1.23". Text that is not a number throws NumberFormatException.
		return new BigDecimal(number.trim()).setScale(2, RoundingMode.DOWN).toPlainString();
	}

	/** 从短信中取出第一个4位数字（验证码），没有时返回 "" */
	public static String extractFourDigits(String message) {
		Matcher matcher = FOUR_DIGITS.matcher(message);
		return matcher.find() ? matcher.group() : "";
	}

	/** 距离（米）：不足1000米显示 "850m"，否则显示 "1.2km" */
	public static String formatDistance(long meters) {
		// Negative input also takes this branch, so -5 gives "-5m".
		if (meters < 1000) {
			return meters + "m";
		}
		// Formatter rounds half up: 1250 gives "1.3km". It also uses the default locale, so the
		// decimal separator follows the device settings.
		return String.format("%.1fkm", meters / 1000.0);
	}

	/**
	 * 工种名称：去掉首尾空白和括号中的补充说明，如 "木工（装修）" 显示为 "木工"；"null" 显示为 ""。
	 */
	public static String normalizeRoleName(String name) {
		// The comparison happens before trimming, so " null" is not caught. A null reference
		// throws.
		if (name.equals("null")) {
			return "";
		}
		// Only a bracket group at the very end is removed, and its brackets may mix half-width and
		// full-width forms. "木工(装修) 班" keeps its brackets because text follows the group.
		return name.replaceAll("[(（][^()（）]*[)）]\\s*$", "").trim();
	}

	public static boolean isQqInstalled(Context context) {
		try {
			// Whether QQ is present is learned only from whether this lookup throws.
			context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** 设备标识：ANDROID_ID 与系统指纹的md5 */
	public static String getDeviceFingerprint(Context context) {
		// When ANDROID_ID is null, string concatenation hashes the text "null" followed by the
		// fingerprint.
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return CryptoUtils.md5(androidId + Build.FINGERPRINT);
	}

	/**
	 * 上传当前位置。userType 1 为工人。The reply is not read.
	 */
	public static void uploadLocation(int userType, BDLocation location) {
		Bundle bundle = new Bundle();
		bundle.putString("m", "uploadLocation");
		bundle.putString("userType", String.valueOf(userType));
		bundle.putString("latitude", String.valueOf(location.getLatitude()));
		bundle.putString("longitude", String.valueOf(location.getLongitude()));
		NetworkHttp.requestBundle(bundle, null);
	}
}
