/*
 * Browses a product category tree one level per screen. The list starts with both pull gestures
 * off, and the inherited setup then loads the categories. loadComplete stops the indicators and,
 * on success, turns pull-to-refresh on and redraws the adapter. Tapping a branch category opens
 * another instance of this screen with that category's id as parentId, while tapping a leaf opens
 * the product list for it; both intents carry a Navigate titled with the category name.
 */
package com.brimeria;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.zaltatec.R;
import com.soltanix.adapter.CategoryAdapter;
import com.soltanix.base.BaseProductCategoryActivity;
import com.soltanix.pojo.Navigate;
import com.soltanix.pojo.ProductCategory;
import com.soltanix.utils.DoDoIntent;
import com.soltanix.utils.SystemUtil;
import com.soltanix.widget.xlist.XListView;

public class ProductCategoryActivity extends BaseProductCategoryActivity implements XListView.IXListViewListener{	
	
	private CategoryAdapter adapter;  
	private XListView xlist ; 
	ProgressBar loading ; 	       

	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.xlistview_layout);
		
		xlist = (XListView)findViewById(R.id.xlist);
		xlist.setXListViewListener(this);
		// Nothing in this class turns load-more back on, so each level is fetched in a single
		// call.
		xlist.setPullLoadEnable(false);
		xlist.setPullRefreshEnable(false);
		
		loading = (ProgressBar)findViewById(R.id.loading);
		// The adapter wraps the inherited categories list, so loadComplete's notifyDataSetChanged
		// shows what was loaded.
		adapter = new CategoryAdapter(this, this.categories);
		xlist.setAdapter(adapter);
		
		super.onCreate(savedInstanceState);
		super.loadProductCategories();
		xlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ProductCategory category = categories.get(position - xlist.getHeaderViewsCount());
				// The inherited parentId is overwritten with the tapped category's id before
				// either screen is launched.
				parentId = category.getCategoryId();
				
					int isLeaf = category.getIsLeaf();//0位子分类 1 为叶子分类
					// isLeaf 0 means the category has children; any other value is handled as a
					// leaf.
					if(isLeaf == 0 ) {
						Intent intent = new Intent(ProductCategoryActivity.this, DoDoIntent.INTENT.get(DoDoIntent.PRODUCTCATEGORYACTIVITY));
						intent.putExtra("parentId", parentId);
						Navigate navigate = new Navigate();
						navigate.setTitle(category.getCategoryName());
						intent.putExtra("navigate", navigate);
						startActivity(intent);
					}else{
						Intent intent = new Intent(ProductCategoryActivity.this, DoDoIntent.INTENT.get(DoDoIntent.PRODUCTACTIVITY));
						intent.putExtra("category", category);
						Navigate navigate = new Navigate();
						navigate.setTitle(category.getCategoryName());
						intent.putExtra("navigate", navigate);
						startActivity(intent);
					}
				
				
			}
		});
	}
	
	/**
	 * Both gestures reload the full category list, since this screen has no paging.
	 */
	public void onRefresh() {
		super.loadProductCategories();
	}
	
	public void onLoadMore() {
		super.loadProductCategories();
	}

	public void loadComplete(boolean isOk) {
		loading.setVisibility(View.GONE);
		xlist.stopLoadMore();
		xlist.stopRefresh();
		if(isOk) {
			xlist.setRefreshTime(SystemUtil.getNowTime());
			xlist.setPullRefreshEnable(true);
			adapter.notifyDataSetChanged();
		}else{
			// On failure refresh stays enabled so the user can pull again.
			xlist.setPullRefreshEnable(true);
		}
	}
}
