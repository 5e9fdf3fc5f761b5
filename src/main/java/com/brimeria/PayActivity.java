/*
 * Shows the products passed in the intent and their total, then submits payment. onCreate sums and
 * rounds the prices once. onPay sends the product ids and that same total to the server and
 * reports the outcome in a toast, staying on the page either way. Subclasses choose the layout
 * through getLayout.
 */
package com.brimeria;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatec.R;
import com.soltanix.adapter.ProductAdapter;
import com.soltanix.base.BaseActivity;
import com.soltanix.http.DodoInterface;
import com.soltanix.http.core.AsyncHttpResponseHandler;
import com.soltanix.http.core.RequestParams;
import com.soltanix.json.JSONParse;
import com.soltanix.pojo.Product;
import com.soltanix.utils.SystemUtil;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * 支付页：列出购物车选中的商品和总价，向服务器提交支付并告知结果。
 */
public class PayActivity extends BaseActivity {
	ListView list;
	TextView totalText;
	ArrayList<Product> products;
	double total;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(getLayout());
		// The products extra is required; the adapter and the sum below use it directly.
		products = (ArrayList<Product>) getIntent().getSerializableExtra("products");
		list = (ListView) findViewById(R.id.list);
		list.setAdapter(new ProductAdapter(this, products, false));
		totalText = (TextView) findViewById(R.id.total_txt);
		for (Product product : products) {
			total += product.getPrice();
		}
		// rounded to the cent, so 0.1 + 0.2 shows and pays "0.3"
		total = Math.round(total * 100) / 100.0;
		// String.valueOf prints a whole total such as 10 as "10.0".
		totalText.setText(String.valueOf(total));
		super.onCreate(savedInstanceState);
	}

	/** 页面布局，各皮肤的子类改写 */
	protected int getLayout() {
		return R.layout.pay;
	}

	public void onPay(View view) {
		// 商品编号用逗号连接，例如 "3,7"
		StringBuilder ids = new StringBuilder();
		for (Product product : products) {
			if (ids.length() > 0) {
				ids.append(",");
			}
			ids.append(product.getProductId());
		}
		RequestParams params = new RequestParams();
		params.put("productIds", ids.toString());
		// An empty list sends productIds as an empty string and total as "0.0".
		params.put("total", String.valueOf(total));
		client.request(this, DodoInterface.PAY, params, new AsyncHttpResponseHandler(this, true) {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				if (JSONParse.decodePay(new String(responseBody))) {
					SystemUtil.toast(PayActivity.this, "支付成功");
				} else {
					SystemUtil.toast(PayActivity.this, "未支付");
				}
			}

			@Override
			public void onFailure(int statusCode) {
				// A network failure leaves nothing paid and the page open, so the user can tap pay
				// again.
				SystemUtil.toast(PayActivity.this, "网络错误，未支付");
			}
		});
	}
}
