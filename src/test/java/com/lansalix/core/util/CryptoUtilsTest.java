/*
 * Pins CryptoUtils to fixed values: AES with AppConfig.aesKey must turn a known JSON text into
 * exactly the held uppercase hex and back again, and md5 must give uppercase hex.
 */
package com.lansalix.core.util;

import static org.junit.Assert.assertEquals;

import com.lansalix.worker.AppTestCase;
import com.lansalix.worker.common.AppConfig;

import org.junit.Test;

/**
 * The wire format every request rests on: AES/ECB fields in uppercase hex, md5 passwords. The app
 * starts for these tests too, so they end as the app's tests do.
 */
public class CryptoUtilsTest extends AppTestCase {

	@Test
	public void aesMatchesTheServersFormAndRoundTrips() {
		// openssl enc -aes-128-ecb -K hex(CHANGE_ME_16BYTE) of {"success":true}
		String hex = "346BE12B27357C3145F086E66C2EB4774C9BB0245D9200B860A0122B319EAE94";
		assertEquals(hex, CryptoUtils.aesEncrypt("{\"success\":true}", AppConfig.aesKey));
		assertEquals("{\"success\":true}", CryptoUtils.aesDecrypt(hex, AppConfig.aesKey));
		// A text with Chinese, a space and an equals sign must survive a round trip, so encrypt
		// and decrypt have to agree on charset and padding beyond plain ASCII.
		assertEquals("郑州 a=b", CryptoUtils.aesDecrypt(CryptoUtils.aesEncrypt("郑州 a=b", AppConfig.aesKey), AppConfig.aesKey));
	}

	@Test
	public void md5IsUppercaseHex() {
		assertEquals("E10ADC3949BA59ABBE56E057F20F883E", CryptoUtils.md5("123456"));
	}
}
