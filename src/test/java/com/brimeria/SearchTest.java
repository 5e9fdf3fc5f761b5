/*
 * Drives the site-search screen of each skin. search() types the keyword, taps the button showing
 * the search text, and waits until the list's adapter counts the expected number of hits. row()
 * builds a fresh row view for a hit. The tests check that a product hit opens the detail of that
 * product, that a news hit opens the browser with its title and rich text, and that a service hit
 * opens its module. The skin-6 test first lets the menu screen store the menus, then checks that a
 * file hit drawn in a recycled product row opens nothing.
 */
package com.brimeria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.soltanix.base.BaseSearchActivity;
import com.soltanix.pojo.Navigate;
import com.soltanix.pojo.Product;
import com.zaltatec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Site search in the three skins: hits by type, each opening its screen. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends Harness {

	/** Types the keyword, presses search and waits for the hits; returns the rows' texts. */
	private static ListView search(final BaseSearchActivity screen, String keyword, final int hits) {
		((EditText) screen.findViewById(R.id.keyword)).setText(keyword);
		tap(screen.getWindow().getDecorView(), "搜索");
		final ListView list = (ListView) screen.findViewById(R.id.list);
		// Waits for the exact count, so both too few and too many hits keep the test waiting.
		waitFor(() -> list.getAdapter().getCount() == hits);
		return list;
	}

	private static View row(ListView list, int i) {
		// The row is inflated fresh and is not attached to the list, so clicking it relies on a
		// listener the adapter sets on the row itself.
		return list.getAdapter().getView(i, null, list);
	}

	@Test
	public void searchFindsProductsAndOpensTheirDetail() {
		SearchActivity screen = start(SearchActivity.class, "navigate", menu(0, "站内搜索"));
		assertTrue(texts(screen.getWindow().getDecorView()).contains("站内搜索"));
		// two phones, their launch news and the fair news that names phones
		ListView list = search(screen, "手机", 4);
		// A product row shows exactly its name and its price.
		assertEquals("[智能手机A1, 1999.0]", texts(row(list, 0)).toString());
		row(list, 1).performClick();
		ProductDetaiActivity detail = next(screen, ProductDetaiActivity.class);
		// Hit 1 is the second phone, product 102, and its detail gets the fixed title checked
		// next.
		assertEquals(102, ((Product) detail.getIntent().getSerializableExtra("product")).getProductId());
		assertEquals("产品详情", menu(detail).getTitle());
	}

	@Test
	public void skin5SearchOpensNewsInTheBrowser() {
		Skin5SearchActivity screen = start(Skin5SearchActivity.class, "navigate", menu(0, "站内搜索"));
		ListView list = search(screen, "促销", 1);
		assertEquals("[夏季促销活动开始, 2014-05-05]", texts(row(list, 0)).toString());
		row(list, 0).performClick();
		WebBrowserActivity news = next(screen, WebBrowserActivity.class);
		assertEquals("夏季促销活动开始", news.getIntent().getStringExtra("title"));
		assertTrue(news.getIntent().getStringExtra("rich").contains("全场八折"));
	}

	@Test
	public void skin6SearchOpensEachTypeOfHit() throws Exception {
		// the menus are stored when a menu screen has shown them
		final NavigateActivity menus = start(NavigateActivity.class);
		waitFor(() -> menus.getHelper().getNavigateDataDao().countOf() == 11);

		Skin6SearchActivity screen = start(Skin6SearchActivity.class, "navigate", menu(0, "站内搜索"));
		ListView list = search(screen, "客服", 1);
		row(list, 0).performClick();
		// The module and its menuId come from the stored menus, here menu 6.
		Navigate module = menu(next(screen, OnlineServiceActivity.class));
		assertEquals("在线客服", module.getTitle());
		assertEquals(6, module.getMenuId());

		list = search(screen, "手机", 4);
		View product = row(list, 0);
		product.performClick();
		assertEquals(101, ((Product) next(screen, ProductDetaiActivity.class).getIntent()
				.getSerializableExtra("product")).getProductId());
		// With the same keyword, hit 2 is the launch news; its first text is the title.
		List<String> news = texts(row(list, 2));
		assertEquals("智能手机A1正式上市", news.get(0));
		row(list, 2).performClick();
		Activity browser = next(screen, WebBrowserActivity.class);
		assertTrue(browser.getIntent().getStringExtra("rich").contains("同步销售"));

		// a file hit shown in the product's recycled row opens nothing
		list = search(screen, "宣传", 2);
		// The product's row is handed back as convertView for a file hit. No activity may start,
		// so the adapter must replace the row's old product click.
		list.getAdapter().getView(0, product, list).performClick();
		assertNull(shadowOf(screen).getNextStartedActivity());
	}
}
