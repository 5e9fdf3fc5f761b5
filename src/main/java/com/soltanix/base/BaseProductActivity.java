/*
 * Loads the products of the category passed in the intent, page by page. loadProductByCategory
 * sends pageNum, pageSize and the category id. The first page replaces productes, later pages
 * append, and onComplete reports the result to the subclass. pageCount is refreshed from each
 * response.
 */
package com.soltanix.base;

import android.os.Bundle;

import com.soltanix.http.DodoInterface;
import com.soltanix.http.core.AsyncHttpResponseHandler;
import com.soltanix.http.core.RequestParams;
import com.soltanix.json.JSONParse;
import com.soltanix.pojo.Product;
import com.soltanix.pojo.ProductCategory;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.Header;

public abstract class BaseProductActivity extends BaseActivity {
	/**
	 * Must be set before loadProductByCategory, which reads its id.
	 */
	public ProductCategory category; // 当前选定的产品类型
	public ArrayList<Product> productes = new ArrayList<Product>(); // 集合
	public int pageNum = 1; // 请求页面
	public int pageSize = 20; // 请求大小
	public int pageCount; // 集合总数

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		category = (ProductCategory) getIntent().getSerializableExtra(
				"category");
		super.onCreate(savedInstanceState);

	}

	public abstract void onComplete(boolean succeed);

	/**
	 * 按产品类型请求产品列表
	 */
	public void loadProductByCategory() {
		RequestParams params = new RequestParams();
		params.put("pageNum", String.valueOf(pageNum));
		params.put("pageSize", String.valueOf(pageSize));
		params.put("categoryId", String.valueOf(category.getCategoryId()));
		client.request(this, DodoInterface.PRODUCT, params,
				new AsyncHttpResponseHandler(this, false) {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String json = new String(responseBody);
						HashMap<String, Object> map = JSONParse
								.decodeProduct(json);
						// pageCount is overwritten on every successful page, appended ones
						// included.
						pageCount = (Integer) map.get("pageCount");
						ArrayList<Product> productItems = (ArrayList<Product>) map
								.get("items");
						// Example: with pageSize 20, pageNum 3 appends after the items of pages 1
						// and 2, so the list grows from 40 to as many as 60.
						if (pageNum == 1) {
							productes.clear();
							productes.addAll(productItems);
						} else {
							productes.addAll(productes.size(), productItems);
						}
						onComplete(true);
					}

					@Override
					public void onFailure(int statusCode) {
						// the next load-more asks for the failed page again
						if (pageNum > 1) pageNum--;
						// onComplete sees the rolled-back pageNum, so a retry asks for the same
						// page.
						onComplete(false);
					}
				});

	}
}
