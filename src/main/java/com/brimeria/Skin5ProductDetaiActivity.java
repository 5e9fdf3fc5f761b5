/*
 * Shows one product passed in the "product" intent extra: its text fields, a rolling image pager
 * with dot indicators and a page counter, and buttons to call, share or add it to a locally stored
 * shopping cart. onCreate reads the extra and splits the comma-separated image URLs into
 * imageUrls, which both loadAd and the counter text depend on. onClick dispatches on the view id,
 * while onTel and onMsg are separate handlers that take a View.
 */
package com.brimeria;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class Skin5ProductDetaiActivity extends BaseActivity implements View.OnClickListener {

	ArrayList<ImageView> images = new ArrayList<ImageView>();
	ArrayList<View> dots = new ArrayList<View>();

	LinearLayout viewpager;
	LinearLayout pageno;

	ImageView share;
	FrameLayout shoppingcart;
	
	Product product;

	TextView image_no;
	TextView name;
	TextView price;
	TextView rest;
	TextView sell;
	TextView address;
	TextView tel;
	TextView desc;
	String[] imageUrls;
	ImageView right_button2;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// The product is read before any view work, and every later step dereferences it, so this
		// screen needs the extra to be present.
		product = (Product) this.getIntent().getSerializableExtra("product");
		setContentView(R.layout.skin5_product_detail);
		
		super.onCreate(savedInstanceState);

		viewpager = (LinearLayout) findViewById(R.id.viewpager);
		pageno = (LinearLayout) findViewById(R.id.pageno);
		share = (ImageView)findViewById(R.id.share);
		shoppingcart = (FrameLayout) findViewById(R.id.shoppingcart);
		image_no = (TextView) findViewById(R.id.image_no);
		name = (TextView) findViewById(R.id.name);
		price = (TextView) findViewById(R.id.price);
		rest = (TextView) findViewById(R.id.rest);
		sell = (TextView) findViewById(R.id.sell);
		address = (TextView) findViewById(R.id.address);
		tel = (TextView) findViewById(R.id.tel);
		desc = (TextView) findViewById(R.id.desc);
		
		// String.split drops trailing empty entries, so "a.jpg,b.jpg," gives two URLs;
		// imageUrls.length is the page count shown as the counter's total.
		imageUrls = product.getContentImageURL().split(",");
		
		name.setText(product.getName());
		price.setText("￥ " + product.getPrice());
		rest.setText("库存："+product.getRestNum());
		sell.setText("已售出："+product.getSellNum());
		address.setText("地址"+" ："+product.getAddr());
		tel.setText("电话"+" ："+product.getPhone());
		desc.setText("产品描述"+" ："+product.getDesc());
		
		tel.setOnClickListener(this);
		address.setOnClickListener(this);
		shoppingcart.setOnClickListener(this);

		// viewpage
		loadAd();

		// The counter starts on the first page, e.g. "1/3" for three images; the pager callbacks
		// rewrite it afterwards.
		image_no.setText(String.valueOf(1) + "/" + imageUrls.length);
		
		right_button2 = (ImageView) findViewById(R.id.right_button2);
		right_button2.setVisibility(View.VISIBLE);
		right_button2.setImageResource(R.drawable.skin5_share);
		right_button2.setOnClickListener(this);
		arcMenu.setVisibility(View.VISIBLE);

	}

	public void loadAd() {

		// Both containers are emptied first, so a repeated call does not stack a second pager or
		// extra dots.
		viewpager.removeAllViews();
		pageno.removeAllViews();
		ArrayList<String> urls = new ArrayList<String>();
		// One unchecked dot is added per URL, so dots and pages stay one to one.
		for (int i = 0; i < imageUrls.length; i++) {
			urls.add(imageUrls[i]);

			ImageView dot = new ImageView(Skin5ProductDetaiActivity.this);
			dot.setImageResource(R.drawable.dot_unchecked);
			pageno.addView(dot);
		}
		ArrayList<View> views = new ArrayList<View>();

		// views holds the same dot views already attached to pageno; the pager receives them with
		// the checked and unchecked drawables so it can mark the current page.
		int count = pageno.getChildCount();
		for (int i = 0; i < count; i++) {
			views.add(pageno.getChildAt(i));
		}

		RollViewPager mViewPager = new RollViewPager(this, views,
				R.drawable.dot_checked, R.drawable.dot_unchecked,
				new RollViewPager.OnPagerClickCallback() {

					@Override
					public void onPagerClick(int position) {
						// Pager positions are zero-based, so position 2 of 3 shows "3/3"; a click
						// and a page change update the counter the same way.
						image_no.setText(String.valueOf(position + 1) + "/"
								+ imageUrls.length);
					}
				}, new RollViewPagerScrollListener() {

					@Override
					public void onPageChange(int position) {
						image_no.setText(String.valueOf(position + 1) + "/"
								+ imageUrls.length);
					}
				});

		// The URLs are set before startRoll, and the pager is attached to its container last.
		mViewPager.setUriList(urls);
		mViewPager.startRoll();
		viewpager.addView(mViewPager);

	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.tel:
			
			// ACTION_CALL places the call directly instead of opening the dialer, which on Android
			// requires the CALL_PHONE permission.
			intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
					+ product.getPhone()));
			startActivity(intent);
			
			break;
		case R.id.shoppingcart:
			
			// Adding to the cart needs a logged-in user; without one, a toast asks the user to log
			// in and the login screen is opened.
			User user = SystemUtil.getUser(this, getHelper());
			if (user != null) {
				try {
					// The cart is the local product table; a match on productId ends the handler
					// with a toast, so each product is stored at most once.
					List<Product> products = getHelper().getProductDataDao().queryForAll();
					for (Product item : products) {
						int productId = item.getProductId();
						//产品已经存在购物车
						if(product.getProductId() == productId){
							SystemUtil.toast(this, R.string.exist_shoppingcart);
							return;
						}
					}
					//添加到购物车
					getHelper().getProductDataDao().create(product);
					SystemUtil.toast(this, R.string.add_shoppingcart);
				} catch (SQLException e) {
					// A database error is only printed, and no toast is shown in that case.
					e.printStackTrace();
				}
			} else {
				SystemUtil.toast(this, "请先登录");
				startActivity(new Intent(this, DoDoIntent.INTENT
						.get(DoDoIntent.LOGINACTIVITY)));
			}
		
			break;
			
		case R.id.right_button2:
			// The shared text is the product name followed by its price.
			SystemUtil.doShare(this, product.getName()+" ￥ "+ product.getPrice(), "http://www.shop-app.example/theme/default/images/logo.gif");
			break;
		default:
			break;
		}

	}
	
	public void onTel(View view){
		// ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
		// the user.
		Intent intent = new Intent(Intent.ACTION_DIAL,
				Uri.parse("tel:" + product.getPhone()));
		  startActivity(intent);
	}
	public void onMsg(View view){
		// The number appears twice, in the smsto URI and as the address extra, and the product
		// name is put in as the message body.
		Uri smsToUri = Uri.parse("smsto:"+product.getPhone());   
		Intent sendIntent = new Intent(android.content.Intent.ACTION_VIEW, 
		smsToUri);   
		sendIntent.putExtra("sms_body", product.getName());   
		sendIntent.setType("vnd.android-dir/mms-sms");   
		sendIntent.putExtra("address", product.getPhone());
		startActivity(sendIntent);
	}
}
