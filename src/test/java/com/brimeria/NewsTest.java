/*
 * Drives the latest-news screen of each skin, opened with a menu id, against the test server.
 * newsOpenInBrowser waits until the list shows a title of that menu and checks that a title from
 * another menu is absent. It then taps that row and checks that the HTML handed to the browser's
 * WebView holds both the title and part of the body. The skin-6 test also checks that a recycled
 * row drops its old read-level stars. The paging test lowers pageSize, pulls the list down, then
 * uses loadMore, and expects each of the three news exactly once and no footer left.
 */
package com.brimeria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.soltanix.base.BaseLatestNewsActivity;
import com.zaltatec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Latest news in the three skins: the news of the menu, a tapped item's page in the browser, paging. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest extends ModuleHarness {

	@Test
	public void skin4NewsOfTheMenuOpenInTheBrowser() {
		newsOpenInBrowser(LatestNewsActivity.class, 2, "公司参加上海国际电子展", "十余款新品", "公司乔迁新址公告");
	}

	@Test
	public void skin5NewsOfTheMenuOpenInTheBrowser() {
		newsOpenInBrowser(Skin5LatestNewsActivity.class, 11, "年度优秀员工表彰", "十名年度优秀员工", "夏季促销活动开始");
	}

	@Test
	public void skin6NewsOfTheMenuOpenInTheBrowser() {
		BaseLatestNewsActivity news = newsOpenInBrowser(Skin6LatestNewsActivity.class, 2, "夏季促销活动开始", "全场八折",
				"年度优秀员工表彰");
		// a row that showed the five stars of read level 5, reused for an item of level 0, shows none
		ListAdapter rows = ((HeaderViewListAdapter) ((AbsListView) news.findViewById(R.id.xlist)).getAdapter())
				.getWrappedAdapter();
		View row = rows.getView(2, null, null);
		assertNotNull(((ImageView) row.findViewById(R.id.level5)).getDrawable());
		// Passing the row back as convertView makes the adapter reuse it for item 0, so any star
		// it leaves unset would stay visible.
		rows.getView(0, row, null);
		assertNull(((ImageView) row.findViewById(R.id.level1)).getDrawable());
	}

	private BaseLatestNewsActivity newsOpenInBrowser(Class<? extends BaseLatestNewsActivity> type, int menuId, final String title,
			String body, String otherMenu) {
		final BaseLatestNewsActivity news = start(type, "navigate", menu(menuId, "资讯"));
		final AbsListView list = (AbsListView) news.findViewById(R.id.xlist);
		waitFor(() -> texts(list).contains(title));
		assertFalse(texts(list).contains(otherMenu));
		row(list, title);
		// The wait only peeks at the next started activity, so next() can still take that intent
		// below.
		waitFor(() -> shadowOf(news).peekNextStartedActivity() != null);
		WebBrowserActivity web = next(news, WebBrowserActivity.class);
		// News is loaded into the browser as HTML data with a base URL, not as an address, so the
		// page text is read from that call.
		String page = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
		assertTrue(page, page.contains(title) && page.contains(body));
		return news;
	}

	/** Menu 2 holds three news: in pages of two, load-more brings the third once, then offers no more. */
	@Test
	public void loadMoreBringsTheNextPageUntilTheLast() throws Exception {
		for (Class<? extends BaseLatestNewsActivity> type : Arrays.asList(LatestNewsActivity.class,
				Skin5LatestNewsActivity.class, Skin6LatestNewsActivity.class)) {
			BaseLatestNewsActivity news = start(type, "navigate", menu(2, "最新资讯"));
			final View list = news.findViewById(R.id.xlist);
			waitFor(() -> texts(list).contains("夏季促销活动开始"));
			// With the default page size, all three news of menu 2 fit on one page, so no
			// load-more footer shows.
			assertFalse(offersMore(list));
			// The new size only affects later requests, so the pull-down that follows reloads the
			// first page as two items.
			news.pageSize = 2;
			pullDown(list);
			loadMore(list);
			// Counts of exactly 1 show that load-more appended only the third news without
			// repeating the first page. A false offersMore shows that the footer went away after
			// the last page. The type name labels a failure with its skin.
			assertEquals(type.getSimpleName(), Arrays.asList(1, 1, 1, false), Arrays.asList(count(list, "智能手机A1正式上市"),
					count(list, "公司参加上海国际电子展"), count(list, "夏季促销活动开始"), offersMore(list)));
		}
	}
}
