/*
 * Shows the top product categories as a grid and opens a tapped one. The adapter wraps the base
 * class's categories list. loadProductCategories fills that list, and the base calls loadComplete,
 * which hides the spinner and redraws on success. A category with children opens the skin 6 child
 * category page with its id as parentId; any other category opens the product page found in
 * DoDoIntent. Both pages get the category and a Navigate titled with its name.
 */
package com.brimeria;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;

import com.zaltatec.R;
import com.soltanix.adapter.CategoryAdapter;
import com.soltanix.base.BaseProductCategoryActivity;
import com.soltanix.pojo.Navigate;
import com.soltanix.pojo.ProductCategory;
import com.soltanix.utils.DoDoIntent;
import com.soltanix.utils.SystemUtil;

/**
 * 皮肤6的产品中心：顶级产品分类的宫格，点开进入子分类（叶子分类直接进产品列表）。
 */
public class Skin6ProductCategoryActivity extends BaseProductCategoryActivity {

	GridView grid;
	ProgressBar loading;
	View main_panel;
	View back_btn;
	CategoryAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.skin6_product_category);
		grid = (GridView) findViewById(R.id.grid);
		loading = (ProgressBar) findViewById(R.id.loading);
		main_panel = findViewById(R.id.main_panel);
		back_btn = findViewById(R.id.back_btn);
		// 顶级分类显示为宫格
		adapter = new CategoryAdapter(this, categories) {
			@Override
			protected int getItemLayout() {
				return R.layout.skin6_product_category_item;
			}
		};
		grid.setAdapter(adapter);
		super.onCreate(savedInstanceState);
		loadProductCategories();
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The grid has no header rows, so the position indexes categories directly.
				ProductCategory category = categories.get(position);
				Navigate navigate = new Navigate();
				navigate.setTitle(category.getCategoryName());
				Intent intent;
				// 0 为有子分类，其余为叶子分类
				if (category.getIsLeaf() == 0) {
					// 子分类页直接指名：其键只在皮肤6登记，别的皮肤下查不到
					intent = new Intent(Skin6ProductCategoryActivity.this, Skin6ProductChildCategoryActivity.class);
					intent.putExtra("parentId", category.getCategoryId());
				} else {
					intent = new Intent(Skin6ProductCategoryActivity.this, DoDoIntent.INTENT.get(DoDoIntent.PRODUCTACTIVITY));
				}
				intent.putExtra("category", category);
				intent.putExtra("navigate", navigate);
				startActivity(intent);
			}
		});
	}

	public void back(View view) {
		finish();
	}

	@Override
	public void loadComplete(boolean isOk) {
		loading.setVisibility(View.GONE);
		// On failure the grid keeps whatever it showed before.
		if (isOk) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		int left = (int) getResources().getDimension(R.dimen.skin6_panel_margin_left);
		// Replays the slide-in on every resume, as the other skin 6 pages do.
		SystemUtil.intAnimation(false, main_panel, -500, left, 0, 0, 500, android.R.anim.accelerate_interpolator);
		SystemUtil.intAnimation(false, back_btn, 1220, left, 0, 0, 1000, android.R.anim.anticipate_overshoot_interpolator);
	}
}
