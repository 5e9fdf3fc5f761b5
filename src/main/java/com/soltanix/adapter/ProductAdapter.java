/*
 * Binds products to rows with an image, name and price, and in cart mode adds a check box to each
 * row. Selection is kept as a set of product ids, changed by row taps, selectedAll and
 * unSelectedAll. Each change calls the optional ShoppingCartListener, and getSelected maps the ids
 * back to the current list's products by position.
 */
package com.soltanix.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimeria.ShoppingCartListener;
import com.soltanix.pojo.Product;
import com.soltanix.utils.Const;
import com.zaltatec.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Product rows (image, name, price); in cart mode each row has a CheckBox and the selection is tracked.
 */
public class ProductAdapter extends BaseAdapter {
	Context context;
	ArrayList<Product> productes;
	boolean cart;
	// productIds of the selected products
	HashSet<Integer> selected = new HashSet<Integer>();
	/**
	 * Optional; onChange does nothing while it is null.
	 */
	ShoppingCartListener listener;
	int itemLayout = R.layout.product_item;

	public ProductAdapter(Context context, ArrayList<Product> productes, boolean cart) {
		this.context = context;
		this.productes = productes;
		this.cart = cart;
	}

	public void registerShoppingCartListener(ShoppingCartListener listener) {
		this.listener = listener;
	}

	/**
	 * The selected products still in the list, keyed by list position, in list order.
	 */
	public Map<Integer, Product> getSelected() {
		Map<Integer, Product> map = new LinkedHashMap<Integer, Product>();
		for (int i = 0; i < productes.size(); i++) {
			Product product = productes.get(i);
			// Ids selected but no longer in the list are skipped: with ids 5, 8 and 9 and
			// selection {8, 9, 42}, the result maps positions 1 and 2 to products 8 and 9.
			if (selected.contains(product.getProductId())) {
				map.put(i, product);
			}
		}
		return map;
	}

	public void selectedAll() {
		for (Product product : productes) {
			selected.add(product.getProductId());
		}
		// Redraws the rows so their check boxes match the new selection before the listener is
		// told.
		notifyDataSetChanged();
		onChange();
	}

	public void unSelectedAll() {
		selected.clear();
		notifyDataSetChanged();
		onChange();
	}

	void onChange() {
		if (listener != null) {
			listener.onChange();
		}
	}

	@Override
	public int getCount() {
		return productes.size();
	}

	@Override
	public Object getItem(int pos) {
		return productes.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View cvt, ViewGroup parent) {
		final Product product = productes.get(pos);
		ViewHolder holder;
		if (cvt == null) {
			holder = new ViewHolder();
			cvt = LayoutInflater.from(context).inflate(itemLayout, null);
			holder.icon = (ImageView) cvt.findViewById(R.id.icon);
			holder.name = (TextView) cvt.findViewById(R.id.name);
			holder.price = (TextView) cvt.findViewById(R.id.price);
			holder.select = (CheckBox) cvt.findViewById(R.id.select);
			cvt.setTag(holder);
		} else {
			holder = (ViewHolder) cvt.getTag();
		}
		ImageLoader.getInstance().displayImage(product.getTitleImageURL(), holder.icon, Const.IMAGE_OPTION);
		// The name is parsed as HTML, so markup in it is rendered rather than shown.
		holder.name.setText(Html.fromHtml(product.getName()));
		holder.price.setText("￥" + product.getPrice());
		if (cart) {
			holder.select.setVisibility(View.VISIBLE);
			// Selection follows the product id, not the row, so a recycled row shows its new
			// product's state.
			holder.select.setChecked(selected.contains(product.getProductId()));
			// The listener is replaced on every bind so it points at the row's current product;
			// setChecked above does not trigger it.
			holder.select.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (((CheckBox) v).isChecked()) {
						selected.add(product.getProductId());
					} else {
						selected.remove(product.getProductId());
					}
					onChange();
				}
			});
		} else {
			holder.select.setVisibility(View.GONE);
		}
		return cvt;
	}

	class ViewHolder {
		ImageView icon;
		TextView name;
		TextView price;
		CheckBox select;
	}
}
