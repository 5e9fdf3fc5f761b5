/*
 * Shows one product passed in the `product` intent extra: its text fields, a rolling image
 * carousel and buttons to call, text, share or add it to the cart. Carousel images come from the
 * product's comma-separated content image URLs. Adding to the cart requires a logged-in user; the
 * product is stored through the helper's product DAO unless an entry with the same product id is
 * already there, and otherwise the login screen is opened. onResume slides the panel, back button
 * and phone bar into place.
 */
package com.brimeria;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltatec.R;
import com.soltanix.base.BaseActivity;
import com.soltanix.pojo.Product;
import com.soltanix.pojo.User;
import com.soltanix.utils.DoDoIntent;
import com.soltanix.utils.SystemUtil;
import com.soltanix.widget.RollViewPager;
import com.soltanix.widget.RollViewPagerScrollListener;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class Skin6ProductDetaiActivity extends BaseActivity implements View.OnClickListener {

	RelativeLayout main_panel;

	ImageView product_thumbnail;
	ImageView share;
	LinearLayout viewpager;
	LinearLayout pageno;
	TextView desc;
	TextView tel;
	TextView address;
	TextView sell;
	TextView rest;
	TextView price;
	TextView discount;
	TextView name;
	ImageView shoppingcart;

	FrameLayout back_btn;
	FrameLayout tel_bar;

	Product product;
	String[] ads;

	ArrayList<ImageView> images = new ArrayList<ImageView>();
	ArrayList<View> dots = new ArrayList<View>();
	int backWidth = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// If the extra is missing, `product` is null and the getters called below throw.
		product = (Product) getIntent().getSerializableExtra("product");
		setContentView(R.layout.skin6_product_detail);
		super.onCreate(savedInstanceState);

		// The drawable is decoded only to measure its width, and is recycled at once so its pixel
		// memory is freed.
		Bitmap back = BitmapFactory.decodeResource(getResources(), R.drawable.skin6_comm_back);
		backWidth = back.getWidth();
		back.recycle();

		main_panel = (RelativeLayout) findViewById(R.id.main_panel);
		viewpager = (LinearLayout) findViewById(R.id.viewpager);
		pageno = (LinearLayout) findViewById(R.id.pageno);
		back_btn = (FrameLayout) findViewById(R.id.back_btn);
		share = (ImageView) findViewById(R.id.share);
		tel_bar = (FrameLayout) findViewById(R.id.tel_bar);

		discount = (TextView) findViewById(R.id.discount);
		shoppingcart = (ImageView) findViewById(R.id.shoppingcart);

		name = (TextView) findViewById(R.id.name);
		price = (TextView) findViewById(R.id.price);
		rest = (TextView) findViewById(R.id.rest);
		sell = (TextView) findViewById(R.id.sell);
		address = (TextView) findViewById(R.id.address);
		tel = (TextView) findViewById(R.id.tel);
		desc = (TextView) findViewById(R.id.desc);

		// Each comma-separated entry becomes one carousel page, for example "a.jpg,b.jpg" gives
		// two URLs.
		ads = product.getContentImageURL().split(",");

		name.setText(product.getName());
		// The main price line shows getCharge, while the struck-through line below it shows
		// getPrice.
		price.setText("￥ " + product.getCharge());
		rest.setText(String.valueOf(product.getRestNum()));
		sell.setText(String.valueOf(product.getSellNum()));
		address.setText(product.getAddr());
		tel.setText(product.getPhone());
		desc.setText(product.getDesc());
		discount.setText("￥ " + product.getPrice());

		// The struck-through line shows getPrice beside the charge above. Strike-through is added
		// to the paint's other flags, such as anti-aliasing.
		discount.getPaint().setFlags(discount.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

		tel.setOnClickListener(this);
		address.setOnClickListener(this);
		shoppingcart.setOnClickListener(this);
		share.setOnClickListener(this);
		loadAd();

	}

	public void loadAd() {
		// Clearing the container first means a repeated call replaces the carousel instead of
		// stacking a second one.
		viewpager.removeAllViews();
		ArrayList<String> urls = new ArrayList<String>();
		for (int i = 0; i < ads.length; i++) {
			urls.add(ads[i]);
			ImageView dot = new ImageView(this);
			dot.setImageResource(R.drawable.dot_unchecked);
		}
		ArrayList<View> views = new ArrayList<View>();
		// The pager starts with an empty view list and takes its pages from the URL list set
		// below; the page-click and page-change callbacks do nothing.
		RollViewPager mViewPager = new RollViewPager(this, views, R.drawable.dot_checked, R.drawable.dot_unchecked, new RollViewPager.OnPagerClickCallback() {

			@Override
			public void onPagerClick(int pos) {
			}
		}, new RollViewPagerScrollListener() {

			@Override
			public void onPageChange(int pos) {
			}
		});
		mViewPager.setUriList(urls);
		// Rolling starts only after the URLs are set, so the first page already has an image
		// source.
		mViewPager.startRoll();
		viewpager.addView(mViewPager);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tel:
			// ACTION_CALL places the call without showing the dialer and uses whatever number the
			// tel view currently shows; onTel uses ACTION_DIAL, which only opens the dialer.
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel.getText().toString()));
			startActivity(intent);
			break;
		case R.id.share:
			// The shared text is the product name followed by the getPrice value.
			SystemUtil.doShare(this, product.getName() + " ￥ " + product.getPrice(), "http://www.appmaker.example/theme/default/images/logo.gif");
			break;
		case R.id.shoppingcart:
			User user = SystemUtil.getUser(this, getHelper());
			if (user != null) {
				try {
					// Duplicates are found by a linear scan over every stored product, comparing
					// product ids.
					List<Product> products = getHelper().getProductDataDao().queryForAll();
					boolean isExist = false;
					for (Product p : products) {
						if (product.getProductId() == p.getProductId()) {
							isExist = true;
							break;
						}
					}
					if (!isExist) {
						getHelper().getProductDataDao().create(product);
						SystemUtil.toast(this, R.string.add_shoppingcart);
					} else {
						SystemUtil.toast(this, R.string.exist_shoppingcart);
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
			} else {
				SystemUtil.toast(this, "请先登录");
				startActivity(new Intent(this, DoDoIntent.INTENT.get(DoDoIntent.LOGINACTIVITY)));
			}
			break;
		}
	}

	public void back(View view) {
		finish();
	}

	public void onTel(View view) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + product.getPhone()));
		startActivity(intent);
	}

	public void onMsg(View view) {
		// The number is given both in the smsto URI and in the "address" extra, and the product
		// name fills the message body.
		Uri smsToUri = Uri.parse("smsto:" + product.getPhone());
		Intent sendIntent = new Intent(Intent.ACTION_VIEW, smsToUri);
		sendIntent.putExtra("sms_body", product.getName());
		sendIntent.setType("vnd.android-dir/mms-sms");
		sendIntent.putExtra("address", product.getPhone());
		startActivity(sendIntent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		int left = (int) getResources().getDimension(R.dimen.skin6_panel_margin_left);
		SystemUtil.intAnimation(false, main_panel, -500, left, 0, 0, 500, android.R.anim.accelerate_interpolator);
		SystemUtil.intAnimation(false, back_btn, 1220, left, 0, 0, 1000, android.R.anim.anticipate_overshoot_interpolator);
		// The phone bar uses the same offsets, duration and interpolator as the back button, so
		// the two move together.
		SystemUtil.intAnimation(false, tel_bar, 1220, left, 0, 0, 1000, android.R.anim.anticipate_overshoot_interpolator);
	}
}
