/*
 * Shows product categories as an expandable list. Top-level rows come from the inherited category
 * loader. Tapping a non-leaf row fetches its children and shows them in a grid inside that row,
 * and tapping a leaf row opens the product list. onCreate binds the adapter to the inherited
 * categories list, then runs the base setup and the first load. loadComplete handles the end of
 * that load and the failure of a child request: it stops the list's loading states and redraws on
 * success.
 */
package com.brimeria;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.zaltatec.R;
import com.soltanix.adapter.Skin5CategoryAdapter;
import com.soltanix.adapter.Skin5CategoryChildAdapter;
import com.soltanix.base.BaseProductCategoryActivity;
import com.soltanix.http.DodoInterface;
import com.soltanix.http.core.AsyncHttpResponseHandler;
import com.soltanix.http.core.RequestParams;
import com.soltanix.json.JSONParse;
import com.soltanix.pojo.Navigate;
import com.soltanix.pojo.ProductCategory;
import com.soltanix.utils.DoDoIntent;
import com.soltanix.utils.SystemUtil;
import com.soltanix.widget.NoScrollGridView;
import com.soltanix.widget.xlist.XListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.Header;

public class Skin5ProductCategoryActivity extends BaseProductCategoryActivity implements
		XListView.IXListViewListener {

	private XListView xlist;
	private Skin5CategoryAdapter adapter;
	ProgressBar loading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.skin5_xlistview_layout);

		xlist = (XListView) findViewById(R.id.xlist);
		xlist.setXListViewListener(this);
		// Both pull gestures start disabled, and only loadComplete turns pull-to-refresh on, so
		// the user cannot pull before the first load has ended.
		xlist.setPullLoadEnable(false);
		xlist.setPullRefreshEnable(false);
		
		loading = (ProgressBar) findViewById(R.id.loading);

		// The adapter is set on the list before the first load starts, so loadComplete(true)
		// refreshes it with notifyDataSetChanged instead of setting a new adapter.
		adapter = new Skin5CategoryAdapter(this, categories);
		xlist.setAdapter(adapter);

		super.onCreate(savedInstanceState);
		super.loadProductCategories();

		xlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Header rows count in position but not in categories, so they are subtracted;
				// with one header, a tap at position 3 reads categories.get(2).
				ProductCategory category = categories.get(position-xlist.getHeaderViewsCount());
				// parentId is a shared field that every tap overwrites, and it is sent as the
				// parentId request parameter below.
				parentId = category.getCategoryId();
				int isLeaf = category.getIsLeaf();
				final ImageView arrow_icon = (ImageView) view.findViewById(R.id.arrow_icon);
				final NoScrollGridView grid = (NoScrollGridView) view.findViewById(R.id.child_grid);

				// An isLeaf of 0 makes the tap toggle the child grid inside the tapped row; any
				// other value opens the products of the category.
				if (isLeaf == 0) {
					// A hidden grid means the row is collapsed, so each expand requests the
					// children again rather than reusing an earlier result.
					if (grid.getVisibility()== View.GONE) {

						RequestParams params = new RequestParams();
						params.put("parentId", String.valueOf(parentId));

						client.request(Skin5ProductCategoryActivity.this,
								DodoInterface.PRODUCT_CATEGORY, params,
								new AsyncHttpResponseHandler(
										Skin5ProductCategoryActivity.this, true) {

									@Override
									public void onSuccess(int statusCode,
											Header[] headers, byte[] responseBody) {
										HashMap<String, Object> map = JSONParse
												.decodeCategories(new String(
														responseBody));
										Integer errorCode = (Integer) map
												.get("errorCode");
										String errorMsg = (String) map
												.get("errorMsg");

										// Only errorCode 0 fills and shows the grid; otherwise the
										// server's errorMsg is toasted and the row stays collapsed
										// with its arrow unchanged.
										if (errorCode == 0) {
											// The children list is not the categories field, so the
											// top-level list is untouched.
											ArrayList<ProductCategory> children = (ArrayList<ProductCategory>) map
													.get("items");

													Skin5CategoryChildAdapter childAdapter = new Skin5CategoryChildAdapter(
															Skin5ProductCategoryActivity.this,
															children);
													grid
															.setAdapter(childAdapter);

													grid
															.setVisibility(View.VISIBLE);
											arrow_icon.setImageResource(R.drawable.skin5_arrow_down);
										} else {
											SystemUtil.toast(
													Skin5ProductCategoryActivity.this,
													errorMsg);
										}
									}

									@Override
									public void onFailure(int statusCode) {
										// A failed child request goes through the same
										// loadComplete(false) path as a failed top-level load,
										// which hides the spinner and re-enables pull-to-refresh.
										Skin5ProductCategoryActivity.this.loadComplete(false);
									}
								});

					} else {
						// Collapsing needs no request; the grid keeps its adapter while hidden.
						arrow_icon.setImageResource(R.drawable.skin5_arrow_right);
						grid.setVisibility(View.GONE);
					}

				} else {

					// The product screen receives the category and a Navigate whose title is the
					// category name.
					Intent intent = new Intent(
							Skin5ProductCategoryActivity.this, DoDoIntent.INTENT
									.get(DoDoIntent.PRODUCTACTIVITY));
					intent.putExtra("category", category);

					Navigate navigate = new Navigate();
					navigate.setTitle(category.getCategoryName());
					intent.putExtra("navigate", navigate);
					Skin5ProductCategoryActivity.this.startActivity(intent);
				}
			}
		});
		arcMenu.setVisibility(View.VISIBLE);
	}
	public void onClickRightButton(View view) {
		finish();
	}

	@Override
	public void onRefresh() {
		// Pulling reloads the whole top-level list through the base loader.
		super.loadProductCategories();
	}

	@Override
	public void onLoadMore() {
		// Load-more also reloads the whole list rather than appending a page.
		super.loadProductCategories();
	}

	@Override
	public void loadComplete(boolean isOk) {
		// The spinner is hidden and both list animations are stopped whatever the outcome, and
		// pull-to-refresh is enabled in both branches; only a success records the refresh time and
		// redraws the rows.
		loading.setVisibility(View.GONE);
		xlist.stopLoadMore();
		xlist.stopRefresh();
		if (isOk) {
			xlist.setRefreshTime(SystemUtil.getNowTime());
			xlist.setPullRefreshEnable(true);
			adapter.notifyDataSetChanged();
		} else {
			xlist.setPullRefreshEnable(true);
		}
	}

}
