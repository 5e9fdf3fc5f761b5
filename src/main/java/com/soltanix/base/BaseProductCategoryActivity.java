/*
 * Fetches the child categories under a parent id from the launching intent and reports the outcome
 * to the subclass through loadComplete. On error code 0, the categories list is replaced by the
 * decoded items. A nonzero code shows the server message and reports failure, leaving the previous
 * list in place. A transport failure also reports failure.
 */
package com.soltanix.base;

import android.content.Intent;
import android.os.Bundle;

import com.soltanix.http.DodoInterface;
import com.soltanix.http.core.AsyncHttpResponseHandler;
import com.soltanix.http.core.RequestParams;
import com.soltanix.json.JSONParse;
import com.soltanix.pojo.ProductCategory;
import com.soltanix.utils.SystemUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.Header;

public abstract class BaseProductCategoryActivity extends BaseActivity {
	/**
	 * Defaults to 0 when the intent has no parentId extra. It is the only request parameter.
	 */
	public int parentId;
	/**
	 * Read from the intent but not used by loadProductCategories itself.
	 */
	public ProductCategory category;
	public ArrayList<ProductCategory> categories = new ArrayList<ProductCategory>(); // 所有产品类型
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		parentId = intent.getIntExtra("parentId", 0);
		category = (ProductCategory) intent
				.getSerializableExtra("category");
	}
	/**
	 * 请求产品类型的子类
	 * */
	public void loadProductCategories() {
		RequestParams params = new RequestParams();
		params.put("parentId", String.valueOf(parentId));
		client.request(this, DodoInterface.PRODUCT_CATEGORY, params,
				new AsyncHttpResponseHandler(this, false) {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String json = new String(responseBody);
						HashMap<String, Object> map = JSONParse
								.decodeCategories(json);
						Integer errorCode = (Integer) map.get("errorCode");
						String errorMsg = (String) map.get("errorMsg");
						// The list is touched only on success, so a failed reload keeps the
						// earlier categories.
						if (errorCode == 0) {
							categories.clear();
							categories.addAll((ArrayList<ProductCategory>) map.get("items"));
							loadComplete(true);
						} else {
							SystemUtil.toast(BaseProductCategoryActivity.this, errorMsg);
							loadComplete(false);
						}
					}

					@Override
					public void onFailure(int statusCode) {
						loadComplete(false);

					}
				});
	}
	
	/**
	 * Called once per response callback on every path: true for error code 0, false otherwise.
	 */
	public abstract void loadComplete(boolean succeed);
}
