/*
 * Lists the products of one category with pull-to-refresh and load-more, and opens a product's
 * detail screen on tap. onCreate sets up the list, its adapter and the divider spacing, then runs
 * the inherited setup and the first category load. onComplete handles each load's outcome: it
 * stops the list indicators, records the refresh time and enables load-more only while pages
 * remain. Refresh and load-more change the inherited pageNum before reloading.
 */
package com.brimeria;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.zaltatec.R;
import com.soltanix.adapter.ProductAdapter;
import com.soltanix.base.BaseProductActivity;
import com.soltanix.pojo.Product;
import com.soltanix.utils.DoDoIntent;
import com.soltanix.utils.SystemUtil;
import com.soltanix.widget.xlist.XListView;

public class ProductActivity extends BaseProductActivity implements
		XListView.IXListViewListener {

	ProductAdapter adapter;
	ProgressBar loading;
	XListView xlist;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(getLayoutId());
		
		loading = (ProgressBar) findViewById(R.id.loading);
		xlist = (XListView) findViewById(R.id.xlist);
		xlist.setXListViewListener(this);

		// createAdapter builds over the inherited productes list; the adapter is attached before
		// the first load so results can appear.
		adapter = createAdapter();
		xlist.setAdapter(adapter);
		// A transparent divider with a fixed height from the dimension resources turns row
		// separators into plain gaps.
		xlist.setDivider( new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		xlist.setDividerHeight( (int)getResources().getDimension(R.dimen.product_list_divider_height));

		super.onCreate(savedInstanceState);
		super.loadProductByCategory();

		xlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Subtracting the header count maps the tap to a list index; with one header,
				// position 1 gives productes[0].
				Product product = productes.get(position - xlist.getHeaderViewsCount());
				Intent intent = new Intent(ProductActivity.this, DoDoIntent.INTENT.get(DoDoIntent.PRODUCTDETAIACTIVITY));
				intent.putExtra("navigate", navigate);
				// The whole Product goes into the intent, and the detail screen reads it back with
				// getSerializableExtra("product").
				intent.putExtra("product", product);
				startActivity(intent);
			}
		});
	}

	/** 布局 id 与列表适配器，换肤子类覆盖 */
	protected int getLayoutId() {
		return R.layout.xlistview_layout;
	}

	protected ProductAdapter createAdapter() {
		return new ProductAdapter(this, productes, false);
	}

	public void onRefresh() {
		// Refresh restarts from page one; load-more advances the page before fetching the next
		// one.
		pageNum = 1;
		super.loadProductByCategory();
	}

	public void onLoadMore() {
		pageNum++;
		super.loadProductByCategory();
	}

	public void onComplete(boolean isOk) {
		loading.setVisibility(View.GONE);
		xlist.stopLoadMore();
		xlist.stopRefresh();
		if (isOk) {
			xlist.setRefreshTime(SystemUtil.getNowTime());
			xlist.setPullRefreshEnable(true);
			// When the number of loaded pages reaches the total, pull-up loading is switched off.
			if (pageNum >= pageCount)// 已加载的页数>=总页数
			{// 隐藏底部的加载按钮
				xlist.setPullLoadEnable(false);
			} else {// 显示底部的加载按钮
				xlist.setPullLoadEnable(true);
			}
			adapter.notifyDataSetChanged();
		} else {
			// On failure both pull gestures are re-enabled so the user can retry.
			xlist.setPullLoadEnable(true);
			xlist.setPullRefreshEnable(true);
		}
	}
}
