/*
 * Drives the product screens of each skin against the test server. One path goes from the category
 * levels to a leaf category, then to its product list, then to the detail. The skin-5 test covers
 * the expanding child grid, and the skin-6 test covers the grid of top categories. The paging test
 * cuts pageSize to 1 so the phones take two pages. The detail tests check the shown fields, the
 * share and call intents, and adding to the cart before and after login. phone() and phones()
 * supply a server product and a hand-built leaf category for these.
 */
package com.brimeria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.j256.ormlite.dao.Dao;
import com.soltanix.base.BaseActivity;
import com.soltanix.pojo.Product;
import com.soltanix.pojo.ProductCategory;
import com.soltanix.sqlite.DataHelper;
import com.soltanix.utils.SystemUtil;

import com.zaltatec.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Product centre in the three skins: category levels, leaf to the product list, list to the detail. */
@RunWith(RobolectricTestRunner.class)
public class ProductTest extends Harness {

	/** Taps the row of the adapter item at index, as a finger would. */
	static void click(AbsListView list, int index) {
		// Idling first lets pending work lay out the rows, so getChildAt can find them.
		idle();
		// Header views come before the adapter items in a ListView, so index 0 with one header is
		// position 1. A grid has no headers, so it adds nothing.
		int pos = index + (list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0);
		// getChildAt counts visible children only, so the first visible position is subtracted.
		// For example, position 3 with position 2 at the top is child 1.
		View row = list.getChildAt(pos - list.getFirstVisiblePosition());
		list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
		idle();
	}

	@Test
	public void categoryLevelsLeadToProductsAndDetail() {
		ProductCategoryActivity top = start(ProductCategoryActivity.class, "navigate", menu(1, "产品中心"));
		final View screen = top.getWindow().getDecorView();
		waitFor(() -> texts(screen).contains("家居用品"));
		assertTrue(texts(screen).containsAll(Arrays.asList("产品中心", "电子产品")));
		// Index 0 is the first top category, and the child screen must list only its children, as
		// checked below.
		click((ListView) top.findViewById(R.id.xlist), 0);

		ProductCategoryActivity child = next(top, ProductCategoryActivity.class);
		final View childScreen = child.getWindow().getDecorView();
		waitFor(() -> texts(childScreen).contains("电脑"));
		assertTrue(texts(childScreen).contains("手机"));
		assertFalse(texts(childScreen).contains("家居用品"));
		click((ListView) child.findViewById(R.id.xlist), 0);

		ProductActivity list = next(child, ProductActivity.class);
		final View listScreen = list.getWindow().getDecorView();
		waitFor(() -> texts(listScreen).contains("老人手机B2"));
		// The list shows the price with no space after ￥, while the detail shows "￥ 1999.0"; both
		// are matched exactly.
		assertTrue(texts(listScreen).containsAll(Arrays.asList("手机", "智能手机A1", "￥1999.0")));
		click((ListView) list.findViewById(R.id.xlist), 0);

		ProductDetaiActivity detail = next(list, ProductDetaiActivity.class);
		List<String> shown = texts(detail.getWindow().getDecorView());
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList("智能手机A1", "￥ 1999.0", "库存：50", "已售出：120",
				"上海市黄浦区南京东路100号", "021-63210001", "5.5英寸大屏，八核处理器，1300万像素相机")));
	}

	@Test
	public void skin5RowExpandsItsChildGridAndAChildOpensItsProducts() {
		Skin5ProductCategoryActivity top = start(Skin5ProductCategoryActivity.class, "navigate", menu(1, "产品中心"));
		final ListView xlist = (ListView) top.findViewById(R.id.xlist);
		waitFor(() -> texts(xlist).contains("家居用品"));
		click(xlist, 1);
		// Child 2 is taken as the row just tapped at index 1. This holds when one header view
		// comes first and the list starts at position 0.
		final View grid = xlist.getChildAt(2).findViewById(R.id.child_grid);
		waitFor(() -> grid.getVisibility() == View.VISIBLE);
		idle();
		assertEquals(Arrays.asList("厨具", "灯具"), texts(grid));
		((android.view.ViewGroup) grid).getChildAt(1).performClick();
		ProductActivity list = next(top, ProductActivity.class);
		final View listScreen = list.getWindow().getDecorView();
		waitFor(() -> texts(listScreen).contains("客厅吸顶灯"));
		assertTrue(texts(listScreen).contains("灯具"));

		// Tapping the same row again collapses its child grid.
		click(xlist, 1);
		assertEquals(View.GONE, grid.getVisibility());
	}

	@Test
	public void skin6GridOpensChildCategoriesAndALeafOpensItsProducts() {
		Skin6ProductCategoryActivity top = start(Skin6ProductCategoryActivity.class, "navigate", menu(1, "产品中心"));
		final AbsListView grid = (AbsListView) top.findViewById(R.id.grid);
		waitFor(() -> texts(grid).contains("家居用品"));
		// The top categories sit in a grid, so click adds no header offset.
		click(grid, 0);

		Skin6ProductChildCategoryActivity child = next(top, Skin6ProductChildCategoryActivity.class);
		final ListView list = (ListView) child.findViewById(R.id.list);
		waitFor(() -> texts(list).contains("电脑"));
		// The first text is the parent category, and click skips header views, so index 1 reaches
		// the last child. That is the computer category, which the wait for a desktop product then
		// confirms.
		assertEquals(Arrays.asList("电子产品", "手机", "电脑"), texts(list));
		click(list, 1);
		ProductActivity products = next(child, ProductActivity.class);
		final View listScreen = products.getWindow().getDecorView();
		waitFor(() -> texts(listScreen).contains("台式电脑D5"));
	}

	@Test
	public void productListsPageToTheEndAndOpenTheDetail() {
		for (Class<? extends ProductActivity> type : Arrays.asList(ProductActivity.class, Skin5ProductActivity.class,
				Skin6ProductActivity.class)) {
			// The hand-built leaf category replaces a category fetched from the server.
			ProductActivity list = start(type, "category", phones(), "navigate", menu(0, "手机"));
			final ListView xlist = (ListView) list.findViewById(R.id.xlist);
			waitFor(() -> texts(xlist).contains("老人手机B2"));
			View more = xlist.findViewById(R.id.xlistview_footer_content);
			assertEquals("one page only", View.GONE, more.getVisibility());

			list.pageSize = 1; // two pages now
			ModuleHarness.pullDown(xlist);
			// The pull-down refetches with the new size, so only the first phone remains and the
			// footer offers the second page.
			waitFor(() -> more.getVisibility() == View.VISIBLE && !texts(xlist).contains("老人手机B2"));
			more.performClick();
			waitFor(() -> texts(xlist).contains("老人手机B2"));
			assertTrue(texts(xlist).contains("智能手机A1"));
			// Once the second page arrives, the footer hides again.
			assertEquals("last page", View.GONE, more.getVisibility());

			click(xlist, 1);
			ProductDetaiActivity detail = next(list, ProductDetaiActivity.class);
			assertTrue(texts(detail.getWindow().getDecorView()).contains("老人手机B2"));
		}
	}

	@Test
	public void detailShowsTheProductSharesAndCalls() {
		// The product comes from the server through the product list, so it carries every field
		// that the detail shows.
		Product phone = phone();
		// Each row holds the detail class, the id of its share button and the texts that screen
		// must show.
		Object[][] skins = {
				{ ProductDetaiActivity.class, R.id.share, Arrays.asList("智能手机A1") },
				{ Skin5ProductDetaiActivity.class, R.id.right_button2,
						Arrays.asList("智能手机A1", "￥ 1999.0", "库存：50", "已售出：120", "地址 ：上海市黄浦区南京东路100号",
								"电话 ：021-63210001", "产品描述 ：5.5英寸大屏，八核处理器，1300万像素相机", "1/1") },
				{ Skin6ProductDetaiActivity.class, R.id.share,
						Arrays.asList("智能手机A1", "￥ 10.0", "￥ 1999.0", "50", "120", "上海市黄浦区南京东路100号", "021-63210001") } };
		for (Object[] skin : skins) {
			Activity detail = start((Class<? extends Activity>) skin[0], "navigate", menu(0, "手机"), "product", phone);
			List<String> shown = texts(detail.getWindow().getDecorView());
			assertTrue(skin[0] + " " + shown, shown.containsAll((List<String>) skin[2]));

			detail.findViewById((Integer) skin[1]).performClick();
			Intent chooser = shadowOf(detail).getNextStartedActivity();
			// The share is wrapped in a chooser, and the actual ACTION_SEND is its EXTRA_INTENT.
			Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, send.getAction());
			assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("智能手机A1 ￥ 1999.0"));

			detail.findViewById(R.id.tel).performClick();
			Intent call = shadowOf(detail).getNextStartedActivity();
			assertEquals(Intent.ACTION_CALL, call.getAction());
			assertEquals("tel:021-63210001", call.getDataString());
		}
	}

	@Test
	public void addingToTheCartNeedsALoginAndRefusesADuplicate() throws Exception {
		Product phone = phone();
		for (Class<? extends BaseActivity> type : Arrays.asList(ProductDetaiActivity.class,
				Skin5ProductDetaiActivity.class, Skin6ProductDetaiActivity.class)) {
			BaseActivity detail = start(type, "navigate", menu(0, "手机"), "product", phone);
			View cart = detail.findViewById(R.id.shoppingcart);
			// With no user stored, the tap only shows the login toast and starts the login screen
			// that is taken below.
			cart.performClick();
			assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
			Dao<Product, Integer> stored = ((DataHelper) detail.getHelper()).getProductDataDao();
			assertEquals(0, stored.countOf());

			MenuTest.logIn(next(detail, LoginActivity.class));

			cart.performClick();
			assertEquals(detail.getString(R.string.add_shoppingcart), ShadowToast.getTextOfLatestToast());
			// A second tap with the same product shows the already-in-cart message, and the count
			// stays at 1.
			cart.performClick();
			assertEquals(detail.getString(R.string.exist_shoppingcart), ShadowToast.getTextOfLatestToast());
			assertEquals(1, stored.countOf());
			assertEquals(101, stored.queryForAll().get(0).getProductId());

			// Removes the user and the cart rows, so the next skin starts logged out with an empty
			// cart.
			SystemUtil.delUser(detail, (DataHelper) detail.getHelper());
			stored.deleteBuilder().delete();
		}
	}

	/**
	 * Builds category 11 by hand, marked as a leaf with 1.
	 */
	static ProductCategory phones() {
		ProductCategory phones = new ProductCategory();
		phones.setCategoryId(11);
		phones.setCategoryName("手机");
		phones.setIsLeaf(1);
		return phones;
	}

	/** The first phone as the product list has it from the server. */
	Product phone() {
		// Opens the phones' product list and waits until productes holds the server's products,
		// then returns the first.
		final ProductActivity list = start(ProductActivity.class, "category", phones(), "navigate", menu(0, "手机"));
		waitFor(() -> list.productes.size() > 0);
		return list.productes.get(0);
	}
}
