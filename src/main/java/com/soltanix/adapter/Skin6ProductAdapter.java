/*
 * Lists products in the skin-6 row layout, passing the cart flag through unchanged and then
 * replacing the inherited itemLayout.
 */
package com.soltanix.adapter;

import android.content.Context;

import com.soltanix.pojo.Product;
import com.zaltatec.R;

import java.util.ArrayList;

/**
 * Skin-6 product rows: ProductAdapter with the skin6_product_item layout.
 */
public class Skin6ProductAdapter extends ProductAdapter {

	public Skin6ProductAdapter(Context context, ArrayList<Product> productes, boolean cart) {
		super(context, productes, cart);
		itemLayout = R.layout.skin6_product_item;
	}
}
