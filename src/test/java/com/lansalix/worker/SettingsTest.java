/*
 * Checks that the settings screen's help and about rows open the HTML screen on server pages, and
 * that feedback is checked on the device before it is sent. page clicks a row, follows the HTML
 * screen, checks its title and returns the loaded URL without its version query. submit fills the
 * three fields and presses send. Each bad form gives its toast and leaves the server's feedback
 * list empty, and the good one is recorded with uid, contact and unchanged content.
 */
package com.lansalix.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;

import com.lansalix.stub.ProfileState;
import com.lansalix.worker.activity.WAssertHtmlActivity;
import com.lansalix.worker.activity.WFeedBackActivity;
import com.lansalix.worker.activity.WSettingActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The settings' help and about pages from the server, and feedback. */
public class SettingsTest extends AppTestCase {

	/** Opens the page a settings row leads to; returns the address it loads, without its query. */
	private static String page(WSettingActivity settings, int row, String title) {
		settings.findViewById(row).performClick();
		WAssertHtmlActivity html = PhotoPickerTest.follow(WAssertHtmlActivity.class);
		assertEquals(title, text(html, R.id.top_bar_title));
		// Splitting on ?v= keeps the part before the version query; an address without it comes
		// back whole.
		return shadowOf((WebView) html.findViewById(R.id.web_view)).getLastLoadedUrl().split("\\?v=")[0];
	}

	private static void submit(WFeedBackActivity feedback, String title, String content, String contact) {
		((EditText) feedback.findViewById(R.id.et_title)).setText(title);
		((EditText) feedback.findViewById(R.id.et_content)).setText(content);
		((EditText) feedback.findViewById(R.id.et_contact)).setText(contact);
		feedback.findViewById(R.id.tv_feedBack).performClick();
		// Awaiting a condition that is already true still goes through await once after each
		// submit, before the caller reads the toast.
		await(() -> true);
	}

	@Test
	public void helpAndAboutPagesFromTheServerAndFeedback() {
		saveAccount();
		launch();
		WSettingActivity settings = open(WSettingActivity.class, null);
		assertEquals(server.base() + "calfserver/help.html", page(settings, R.id.tv_helping, "帮助"));
		assertEquals(server.base() + "calfserver/about_us.html", page(settings, R.id.tv_about, "关于找活吧"));

		settings.findViewById(R.id.tv_suggestion).performClick();
		WFeedBackActivity feedback = PhotoPickerTest.follow(WFeedBackActivity.class);
		submit(feedback, "", "播报声音太小", MOBILE);
		assertEquals("标题和内容不能为空", ShadowToast.getTextOfLatestToast());
		submit(feedback, "听单", "播报声音太小", "");
		assertEquals("请输入手机号或QQ号", ShadowToast.getTextOfLatestToast());
		submit(feedback, "听单", "播报声音太小", "qq");
		assertEquals("请输入正确的手机号或QQ号", ShadowToast.getTextOfLatestToast());
		assertTrue(ProfileState.feedback(server).isEmpty());

		// Content with =, & and ? checks that the text reaches the server exactly as typed.
		submit(feedback, "听单", "音量=小&不清楚?", MOBILE);
		await(feedback::isFinishing);
		assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
		JSONObject sent = ProfileState.feedback(server).get(0);
		assertEquals(UID, sent.optLong("uid"));
		assertEquals(MOBILE, sent.optString("contact"));
		assertEquals("音量=小&不清楚?", sent.optString("content"));
	}
}
