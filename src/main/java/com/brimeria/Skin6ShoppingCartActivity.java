/*
 * Shows the shopping cart stored in a local database, keeps a running total of the products the
 * adapter marks as selected, and passes those products to the payment screen. getCart loads every
 * stored product into productes, and onComplete refreshes the list. The adapter reports selection
 * changes through onChange, which empties selectedProductes and lets getTotal rebuild it along
 * with the total text. A long press deletes a row from the database and from the list after
 * confirmation, then recomputes the total the same way.
 */
package com.brimeria;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zaltatec.R;
import com.soltanix.adapter.Skin6ProductAdapter;
import com.soltanix.base.BaseActivity;
import com.soltanix.pojo.Navigate;
import com.soltanix.pojo.Product;
import com.soltanix.utils.DoDoIntent;
import com.soltanix.utils.SystemUtil;
import com.soltanix.widget.xlist.XListView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 购物车
 */
public class Skin6ShoppingCartActivity extends BaseActivity implements
		XListView.IXListViewListener, ShoppingCartListener {

	XListView xlist;
	ProgressBar loading;
	CheckBox select;
	TextView totalText;
	LinearLayout paybtn;

	/**
	 * Every product row from the database, in the order queryForAll returns; backs the adapter and
	 * both click handlers.
	 */
	ArrayList<Product> productes = new ArrayList<Product>();
	/**
	 * Products whose prices make up the shown total; rebuilt by getTotal and sent to the payment
	 * screen by onPay.
	 */
	ArrayList<Product> selectedProductes = new ArrayList<Product>();
	Skin6ProductAdapter adapter;

	View main_panel;
	View back_btn;
	int backWidth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to run before setContentView, which is why it comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.skin6_shoppingcart);

		// The bitmap is decoded only to read its width, then recycled at once to free its memory.
		Bitmap back = BitmapFactory.decodeResource(getResources(),
				R.drawable.skin6_black_back_bg);
		backWidth = back.getWidth();
		back.recycle();

		xlist = (XListView) findViewById(R.id.xlist);
		adapter = new Skin6ProductAdapter(this, productes, true);
		totalText = (TextView) findViewById(R.id.total_txt);
		loading = (ProgressBar) findViewById(R.id.loading);
		xlist.setAdapter(adapter);
		// Registering this activity makes the adapter's selection changes arrive in onChange.
		adapter.registerShoppingCartListener(this);
		xlist.setPullLoadEnable(false);
		xlist.setPullRefreshEnable(false);
		xlist.setXListViewListener(this);
		super.onCreate(savedInstanceState);
		main_panel = (FrameLayout) findViewById(R.id.main_panel);
		back_btn = (FrameLayout) findViewById(R.id.back_btn);
		paybtn = (LinearLayout) findViewById(R.id.paybtn);
		// getCart runs before getTotal, so the list and adapter already hold the stored products
		// when the first total is computed.
		getCart();
		xlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Header views are subtracted from the position, as in the long-press handler
				// below.
				Product product = productes.get(position
						- xlist.getHeaderViewsCount());
				Intent intent = new Intent(Skin6ShoppingCartActivity.this,
						DoDoIntent.INTENT.get(DoDoIntent.PRODUCTDETAIACTIVITY));
				intent.putExtra("navigate", navigate);
				intent.putExtra("product", product);
				startActivity(intent);
			}
		});
		getTotal();
		xlist.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int position, long id) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						Skin6ShoppingCartActivity.this);
				builder.setMessage("确认删除该条吗？");
				builder.setTitle("提示");
				builder.setPositiveButton("确认",
						new android.content.DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								try {
									// The row is deleted from the database first; if that throws,
									// the in-memory list is left untouched and the dialog stays
									// open, so list and database stay in step.
									getHelper().getProductDataDao().delete(
											productes.get(position
													- xlist.getHeaderViewsCount()));
									productes.remove(position
											- xlist.getHeaderViewsCount());
									adapter.notifyDataSetChanged();
									// Rebuilds the selection and the total after the removed row
									// is gone.
									onChange();
									dialog.dismiss();
								} catch (SQLException e) {
									e.printStackTrace();
								}
							}
						});
				builder.setNegativeButton("取消",
						new android.content.DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				builder.create().show();
				return true;
			}
		});
	}

	/**
	 * 获取购物车
	 */
	public void getCart() {
		// On SQLException, the previous contents of productes and of the list are kept.
		try {
			List<Product> newproductes = getHelper().getProductDataDao()
					.queryForAll();
			productes.clear();
			productes.addAll(newproductes);
			onComplete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 去支付
	 * 
	 * @param view
	 */
	public void onPay(View view) {
		Intent intent = new Intent(this,
				DoDoIntent.INTENT.get(DoDoIntent.PAYACTIVITY));
		Navigate navigate = new Navigate();
		navigate.setTitle("支付详情");
		intent.putExtra("navigate", navigate);
		// Sends the list built by the latest getTotal; with nothing selected, the payment screen
		// gets an empty list.
		intent.putExtra("products", selectedProductes);
		startActivity(intent);
	}

	public void back(View view) {
		finish();
	}

	@Override
	public void onRefresh() {
		getCart();
	}

	/**
	 * Load-more is never enabled in this activity, since onCreate turns it off and onComplete does
	 * not turn it on, so this stays empty.
	 */
	@Override
	public void onLoadMore() {
	}

	/**
	 * 完成事件
	 */
	public void onComplete() {
		loading.setVisibility(View.GONE);
		xlist.stopLoadMore();
		xlist.stopRefresh();
		xlist.setRefreshTime(SystemUtil.getNowTime());
		xlist.setPullRefreshEnable(true);
		adapter.notifyDataSetChanged();
	}

	/**
	 * 获取选中的总价
	 */
	public void getTotal() {
		Map<Integer, Product> map = adapter.getSelected();
		// Each selected product adds its price once; e.g. 19.9 and 5.25 sum to about 25.15, times
		// 100 rounds to 2515, and divided by 100.0 that shows 25.15.
		double total = 0;
		for (Map.Entry<Integer, Product> entry : map.entrySet()) {
			Product product = entry.getValue();
			total += product.getPrice();
			// Appends without clearing, so callers empty selectedProductes first, as onChange
			// does.
			selectedProductes.add(product);
		}
		// rounded to the cent, so 0.1 + 0.2 shows "0.3"
		totalText.setText("商品总价    ￥ " + String.valueOf(Math.round(total * 100) / 100.0));
	}

	@Override
	public void onChange() {
		selectedProductes.clear();
		getTotal();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Replays the entry animations of the panel, back button and pay button each time the
		// activity returns to the front.
		SystemUtil.intAnimation(true, main_panel, -500,
				20, 0, 0, 500,
				android.R.anim.accelerate_interpolator);
		SystemUtil.intAnimation(true, back_btn, 1220,
				20, 0, 0, 1000,
				android.R.anim.anticipate_overshoot_interpolator);
		SystemUtil.intAnimation(true, paybtn, 1220,
				20, 0, 0, 1000,
				android.R.anim.anticipate_overshoot_interpolator);
	}
}
