/*
 * Checks the news list and the screens that show a page in a web view. The list's first row must
 * start the HTML screen with that row's content_url and title. Each page screen's web view must
 * have loaded its expected address, which page reads from the wb_suggestion web view's shadow.
 */
package com.lansalix.worker;

import static com.lansalix.worker.ShowJobsTest.ids;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.lansalix.worker.activity.WAboutUsActivity;
import com.lansalix.worker.activity.WAssertHtmlActivity;
import com.lansalix.worker.activity.WHelpActivity;
import com.lansalix.worker.activity.WNewsActivity;
import com.lansalix.worker.activity.WNewsDetailActivity;

import org.json.JSONObject;
import org.junit.Test;

/** The news list opens an item's page; the page screens load what they are given. */
public class NewsTest extends AppTestCase {

	private static String page(Activity screen) {
		return shadowOf((WebView) screen.findViewById(R.id.wb_suggestion)).getLastLoadedUrl();
	}

	@Test
	public void newsOpensItsPage() {
		View root = open(WNewsActivity.class, null).getWindow().getDecorView();
		ListView news = list(root, R.id.lv_news);
		await(() -> ids(news).size() == 4);
		assertEquals("资讯", text(root, R.id.top_bar_title));
		// The title is read from a freshly built row view before the tap, so it can be compared
		// with the extra the intent carries.
		String title = text(news.getAdapter().getView(0, null, news), R.id.tv_title);
		tapRow(news, 0);
		Intent item = nextStarted();
		assertEquals(WAssertHtmlActivity.class.getName(), item.getComponent().getClassName());
		assertEquals(((JSONObject) news.getAdapter().getItem(0)).optString("content_url"), item.getStringExtra("url"));
		assertTrue(item.getStringExtra("url").matches("news/\\d+\\.html"));
		assertEquals(title, item.getStringExtra("title"));
	}

	@Test
	public void pageScreensLoadTheirPages() {
		String url = page(open(WNewsDetailActivity.class, new Intent().putExtra("url", "news/2.html")));
		// The detail screen prefixes the relative url with the server base and calfserver/ and
		// adds a v query, so only the prefix is checked. The actual url is the failure message.
		assertTrue(url, url.startsWith(server.base() + "calfserver/news/2.html?v="));
		assertEquals("file:///android_asset/help.html", page(open(WHelpActivity.class, null)));
		assertEquals("file:///android_asset/aboutZHB.html", page(open(WAboutUsActivity.class, null)));
	}
}
