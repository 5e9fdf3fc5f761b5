/*
 * Robolectric tests for the shopping cart of the three skins, each starting with two products
 * stored through the ORM helper. The first two skins open with every row selected and are checked
 * through deselecting all, ticking one row and paying, where only the ticked product is passed on.
 * Skin 6 opens with nothing selected, totals the rows as they are ticked, deletes one on a
 * confirmed long press, from the screen and from the database, and pays with what is left. Totals
 * are compared as displayed text.
 */
package com.brimeria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.soltanix.base.BaseActivity;
import com.soltanix.pojo.Product;
import com.soltanix.sqlite.DataHelper;
import com.zaltatec.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

/** Shopping cart in the three skins: stored products, selection and total, delete, pay with the selection. */
@RunWith(RobolectricTestRunner.class)
public class CartTest extends Harness {

	/**
	 * An empty title image address, so the rows load no picture.
	 */
	static Product product(int productId, String name, double price) {
		Product product = new Product();
		product.setProductId(productId);
		product.setName(name);
		product.setPrice(price);
		product.setTitleImageURL("");
		return product;
	}

	@Before
	public void storeTwoProducts() throws Exception {
		// Runs before each test so every cart opens with the same two products; the helper is
		// released afterwards.
		DataHelper helper = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DataHelper.class);
		helper.getProductDataDao().create(product(101, "智能手机A1", 1999.1));
		helper.getProductDataDao().create(product(102, "老人手机B2", 299.2));
		OpenHelperManager.releaseHelper();
	}

	static CheckBox rowBox(ListView xlist, int index) {
		// getChildAt counts only the rows on screen, including headers, so the index is shifted by
		// the header count and the first visible position.
		return (CheckBox) xlist.getChildAt(index + xlist.getHeaderViewsCount() - xlist.getFirstVisiblePosition())
				.findViewById(R.id.select);
	}

	@Test
	public void selectAllOrNoneTotalsAndPaysTheSelection() {
		// Both skins share one flow and are checked in turn within this test.
		for (Class<? extends BaseActivity> type : Arrays.asList(ShoppingCartActivity.class, Skin5ShoppingCartActivity.class)) {
			BaseActivity cart = start(type, "navigate", menu(10, "购物车"));
			ListView xlist = (ListView) cart.findViewById(R.id.xlist);
			TextView total = (TextView) cart.findViewById(R.id.total_txt);
			assertTrue(texts(xlist).containsAll(Arrays.asList("智能手机A1", "老人手机B2")));
			// 1999.1 + 299.2 gives 2298.3.
			assertEquals("all selected on opening, to the cent", "2298.3", total.getText().toString());

			CheckBox all = cart instanceof ShoppingCartActivity ? ((ShoppingCartActivity) cart).select
					: ((Skin5ShoppingCartActivity) cart).select; // the bar's box; rows have boxes of that id too
			// Clicking the bar's box clears every selection.
			all.performClick();
			idle();
			assertEquals("0.0", total.getText().toString());
			assertEquals("全选", ((TextView) cart.findViewById(R.id.select_tip)).getText().toString());
			// Ticking only the second row totals just its price.
			rowBox(xlist, 1).performClick();
			assertEquals("299.2", total.getText().toString());

			// onPay is called directly with a null view.
			if (cart instanceof ShoppingCartActivity) {
				((ShoppingCartActivity) cart).onPay(null);
			} else {
				((Skin5ShoppingCartActivity) cart).onPay(null);
			}
			PayActivity pay = next(cart, PayActivity.class);
			// Only the ticked product, id 102, is passed on to payment.
			assertEquals(Arrays.asList(102), ids(pay.products));

			// Select-all ticks every row again, restoring the full total.
			all.performClick();
			assertEquals("2298.3", total.getText().toString());
		}
	}

	@Test
	public void skin6TotalsTickedRowsDeletesOnLongPressAndPays() throws Exception {
		Skin6ShoppingCartActivity cart = start(Skin6ShoppingCartActivity.class, "navigate", menu(10, "购物车"));
		ListView xlist = (ListView) cart.findViewById(R.id.xlist);
		TextView total = (TextView) cart.findViewById(R.id.total_txt);
		assertTrue(texts(xlist).containsAll(Arrays.asList("智能手机A1", "老人手机B2")));
		// Skin 6 opens with no rows ticked, with the total behind its own label.
		assertEquals("商品总价    ￥ 0.0", total.getText().toString());
		rowBox(xlist, 0).performClick();
		assertEquals("商品总价    ￥ 1999.1", total.getText().toString());
		rowBox(xlist, 1).performClick();
		assertEquals("商品总价    ￥ 2298.3", total.getText().toString());

		// The list position of the second product counts the header rows.
		int pos = 1 + xlist.getHeaderViewsCount();
		// The long-click listener is called directly and must report the event handled.
		assertTrue("handled, no row click", xlist.getOnItemLongClickListener().onItemLongClick(xlist, xlist.getChildAt(pos), pos, pos));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// Confirming the dialog deletes the pressed product.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(texts(xlist).contains("老人手机B2"));
		assertEquals("商品总价    ￥ 1999.1", total.getText().toString());
		Dao<Product, Integer> stored = ((DataHelper) cart.getHelper()).getProductDataDao();
		// The deletion also removes the product from the database.
		assertEquals(Arrays.asList(101), ids(stored.queryForAll()));

		cart.onPay(null);
		PayActivity pay = next(cart, PayActivity.class);
		assertEquals(Arrays.asList(101), ids(pay.products));
	}

	/**
	 * Product ids in list order, so they compare with a plain list.
	 */
	static List<Integer> ids(List<Product> products) {
		Integer[] ids = new Integer[products.size()];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = products.get(i).getProductId();
		}
		return Arrays.asList(ids);
	}
}
