/*
 * Robolectric tests for the three skins' web browsers. Each opens with rich text, a title and an
 * address, checks the HTML loaded into the WebView and the address loaded, then taps that skin's
 * share button and checks that a chooser wraps a send intent whose text begins with the title.
 */
package com.brimeria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.zaltatec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The three web browsers: rich text under its title, a web address, sharing through the chooser. */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest extends Harness {

	/** Shows rich text and an address, then shares with the view that has the share handler. */
	private void browse(Class<? extends Activity> type, int shareButton) {
		// The title holds angle brackets to show how it is escaped.
		Activity browser = start(type, "rich", "<p>全场八折</p>", "title", "夏季<促销>", "url", "http://localhost/files/a.html");
		ShadowWebView web = shadowOf((WebView) browser.findViewById(R.id.webview));
		// The title is HTML-escaped and placed in a centred h3 before the rich text.
		assertEquals("<p><h3 align=\"center\">夏季&lt;促销&gt;</h3><p>全场八折</p>", web.getLastLoadDataWithBaseURL().data);
		assertEquals("http://localhost/files/a.html", web.getLastLoadedUrl());

		// Each skin puts the share handler on a different view.
		browser.findViewById(shareButton).performClick();
		Intent chooser = shadowOf(browser).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// Unlike the page, the shared text carries the raw title followed by a newline.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("夏季<促销>\n"));
	}

	@Test
	public void browserShowsAndShares() {
		browse(WebBrowserActivity.class, R.id.right_button);
	}

	@Test
	public void skin5BrowserShowsAndShares() {
		browse(Skin5WebBrowserActivity.class, R.id.right_button2);
	}

	@Test
	public void skin6BrowserShowsAndShares() {
		browse(Skin6WebBrowserActivity.class, R.id.refresh_btn);
	}
}
