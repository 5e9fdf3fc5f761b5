/*
 * Lists products in the skin-5 row layout, passing the cart flag through unchanged and then
 * replacing the inherited itemLayout.
 */
package com.soltanix.adapter;

import android.content.Context;

import com.soltanix.pojo.Product;
import com.zaltatec.R;

import java.util.ArrayList;

/**
 * Skin-5 product rows: ProductAdapter with the skin5_product_item layout.
 */
public class Skin5ProductAdapter extends ProductAdapter {

	public Skin5ProductAdapter(Context context, ArrayList<Product> productes, boolean cart) {
		super(context, productes, cart);
		itemLayout = R.layout.skin5_product_item;
	}
}
