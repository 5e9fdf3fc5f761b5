/*
 * Drives the link screen of each skin, opened with menu 8, against the test server. Each test
 * waits until the list shows every title in TITLES and checks that one other title is not shown.
 * It checks that the stored Link rows match TITLES in the same order, then taps one row and checks
 * the address the browser's WebView last loaded. The skin-4 test also opens the screen a second
 * time, to check that the stored links show at once and are replaced, not added to, when fresh
 * ones are stored.
 */
package com.brimeria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.AbsListView;

import com.soltanix.base.BaseOutLinkActivity;
import com.soltanix.pojo.Link;
import com.zaltatec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Links in the three skins: the server's links shown and stored, a tapped link's address in the browser. */
@RunWith(RobolectricTestRunner.class)
public class LinkTest extends ModuleHarness {

	/**
	 * The order matters: stored() is compared with this list by equals, so the list must be stored
	 * in exactly this order.
	 */
	static final List<String> TITLES = Arrays.asList("公司介绍", "示例网站", "示例组织");

	@Test
	public void skin4LinksStoredAndOpenedInTheBrowser() throws Exception {
		linkOpensInBrowser(LinkActivity.class, R.id.list, "示例网站", "http://www.example.com/");
		// Opened again: the stored links show, and the fresh ones replace them rather than add to them.
		BaseOutLinkActivity again = start(LinkActivity.class, "navigate", menu(8, "友情链接"));
		// This check runs before the fresh reply is stored, so the titles it sees are the rows
		// kept from the first screen.
		assertEquals(TITLES, stored(again));
		waitFor(() -> again.getHelper().getLinkDataDao().idExists(4)); // stored afresh
		assertEquals(TITLES, stored(again));
	}

	@Test
	public void skin5LinksStoredAndOpenedInTheBrowser() throws Exception {
		// Skin 5's link points at the test server itself, so the expected address is built from
		// the server's port.
		linkOpensInBrowser(Skin5LinkActivity.class, R.id.list, "公司介绍", "http://localhost:" + server.getPort() + "/files/about.html");
	}

	@Test
	public void skin6LinksStoredAndOpenedInTheBrowser() throws Exception {
		linkOpensInBrowser(Skin6LinkActivity.class, R.id.xlist, "示例组织", "http://www.example.org/");
	}

	private void linkOpensInBrowser(Class<? extends BaseOutLinkActivity> type, int listId, String title, String url)
			throws Exception {
		BaseOutLinkActivity screen = start(type, "navigate", menu(8, "友情链接"));
		final AbsListView list = (AbsListView) screen.findViewById(listId);
		waitFor(() -> texts(list).containsAll(TITLES));
		assertFalse(texts(list).contains("合作伙伴"));
		assertEquals(TITLES, stored(screen));
		row(list, title);
		WebBrowserActivity web = next(screen, WebBrowserActivity.class);
		assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	/**
	 * Collects the titles in the order queryForAll returns them, so the comparisons with TITLES
	 * depend on the order.
	 */
	private static List<String> stored(BaseOutLinkActivity screen) throws Exception {
		List<String> titles = new ArrayList<String>();
		for (Link link : screen.getHelper().getLinkDataDao().queryForAll()) {
			titles.add(link.getItemTitle());
		}
		return titles;
	}
}
