/*
 * Drives the pay screen of each skin with two products passed in the intent. It checks the names
 * and the total, then calls onPay twice. First the server says unpaid, and the test waits for the
 * unpaid toast. Then it switches the server to paid and waits for the success toast.
 */
package com.brimeria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.soltanix.pojo.Product;
import com.zaltatec.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** Pay in the three skins: the products and their total, unpaid by default, paid when billing says so. */
@RunWith(RobolectricTestRunner.class)
public class PayTest extends Harness {

	/**
	 * Resets the server's paid flag after the test, so later tests start unpaid.
	 */
	@After
	public void unpaid() {
		server.setPaid(false);
	}

	@Test
	public void paySumsTheProductsAndTellsUnpaidOrPaid() {
		ArrayList<Product> products = new ArrayList<Product>(Arrays.asList(CartTest.product(101, "智能手机A1", 1999.1),
				CartTest.product(105, "不锈钢炒锅", 189.2)));
		for (Class<? extends PayActivity> type : Arrays.asList(PayActivity.class, Skin5PayActivity.class, Skin6PayActivity.class)) {
			// The previous skin's pass left the server paid, so each pass starts unpaid again.
			server.setPaid(false);
			PayActivity pay = start(type, "navigate", menu(0, "支付详情"), "products", products);
			View screen = pay.getWindow().getDecorView();
			assertTrue(type + " " + texts(screen), texts(screen).containsAll(Arrays.asList("支付详情", "智能手机A1", "不锈钢炒锅")));
			// The expected text is the exact sum 1999.1 + 189.2 = 2188.3.
			assertEquals("to the cent", "2188.3", ((TextView) pay.findViewById(R.id.total_txt)).getText().toString());

			pay.onPay(null);
			waitFor(() -> "未支付".equals(ShadowToast.getTextOfLatestToast()));
			server.setPaid(true);
			pay.onPay(null);
			waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
		}
	}
}
