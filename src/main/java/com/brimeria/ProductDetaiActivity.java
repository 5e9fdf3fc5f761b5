/*
 * Shows one product passed in the launching intent and handles the actions on it. onCreate reads
 * the "product" extra, fills the image and text views, and sets this activity as the click
 * listener for the phone, address, share and cart views. onClick dispatches on the view id. The
 * phone number starts a call, share builds a name-and-price message, and the cart button requires
 * a stored user and adds the product to the local cart table only if no entry there has the same
 * product id. Address clicks reach onClick but match no case.
 */
package com.brimeria;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatec.R;
import com.soltanix.base.BaseActivity;
import com.soltanix.pojo.Product;
import com.soltanix.pojo.User;
import com.soltanix.utils.Const;
import com.soltanix.utils.DoDoIntent;
import com.soltanix.utils.SystemUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.sql.SQLException;
import java.util.List;

public class ProductDetaiActivity extends BaseActivity implements
		View.OnClickListener {

	ImageView share;
	ImageView shoppingcart;
	Product product;
	ImageView icon;
	TextView name, price, rest, sell, address, tel, desc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// The launching intent must carry this extra, since every field bound below reads from it.
		product = (Product) getIntent().getSerializableExtra("product");
		setContentView(R.layout.product_detail);
		super.onCreate(savedInstanceState);
		share = (ImageView) findViewById(R.id.share);
		shoppingcart = (ImageView) findViewById(R.id.shoppingcart);
		icon = (ImageView) findViewById(R.id.icon);
		name = (TextView) findViewById(R.id.name);
		price = (TextView) findViewById(R.id.price);
		rest = (TextView) findViewById(R.id.rest);
		sell = (TextView) findViewById(R.id.sell);
		address = (TextView) findViewById(R.id.address);
		tel = (TextView) findViewById(R.id.tel);
		desc = (TextView) findViewById(R.id.desc);

		ImageLoader.getInstance().displayImage(product.getContentImageURL(), icon, Const.IMAGE_OPTION);
		name.setText(product.getName());
		// Each value gets a fixed prefix: a price of 20 shows as "￥ 20", and the stock and sold
		// counts get their own labels.
		price.setText("￥ " + product.getPrice());
		rest.setText("库存：" + product.getRestNum());
		sell.setText("已售出：" + product.getSellNum());
		address.setText(product.getAddr());
		tel.setText(product.getPhone());
		desc.setText(product.getDesc());

		tel.setOnClickListener(this);
		address.setOnClickListener(this);
		share.setOnClickListener(this);
		shoppingcart.setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tel:
			// ACTION_CALL dials directly instead of opening the dialer; a shown number of 12345
			// becomes the URI tel:12345.
			Intent intent = new Intent(Intent.ACTION_CALL, Uri
					.parse(new StringBuilder("tel:")
							.append(tel.getText().toString()).toString()));
			startActivity(intent);
			break;

		case R.id.share:
			// For example, name "Tea" and price 20 give "Tea ￥ 20"; String.valueOf turns a null
			// name into "null".
			String message = new StringBuilder(String.valueOf(product.getName())).append(" ￥ ")
					.append(product.getPrice()).toString();
			SystemUtil.doShare(ProductDetaiActivity.this, message,
					"http://www.shop.example/theme/default/images/logo.gif");
			break;
		case R.id.shoppingcart:
			//先判断是否登录，然后判断商品是否已经加入过
			User user = SystemUtil.getUser(ProductDetaiActivity.this,getHelper());
			// Without a stored user, the cart action only shows a prompt and opens the login
			// screen.
			if(user == null) {
				SystemUtil.toast(ProductDetaiActivity.this, "请先登录");
				startActivity(new Intent(ProductDetaiActivity.this, DoDoIntent.INTENT.get(DoDoIntent.LOGINACTIVITY)));
			}else{
				try {
					// Every cart row is read and scanned; a matching product id shows the
					// already-in-cart message and skips the insert.
					List<Product> addedShoppingCart = getHelper().getProductDataDao().queryForAll();
					boolean isExist = false;
					for (Product cartProduct : addedShoppingCart) {
						if(product.getProductId() == (cartProduct.getProductId())) {
							SystemUtil.toast(ProductDetaiActivity.this,R.string.exist_shoppingcart);
							isExist = true;
							break;
						}
					}
					if(!isExist){
						getHelper().getProductDataDao().create(product);
						SystemUtil.toast(ProductDetaiActivity.this,R.string.add_shoppingcart);
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			break;
		default:
			break;
		}
	}
}
