/*
 * Shows the child categories of one product category as a list topped by a header row with that
 * category's name and image. The base class supplies the `categories` list, the current
 * `category`, the `parentId` field and `loadProductCategories`, and reports the load result back
 * through `loadComplete`. Tapping a row opens either another screen of this same kind one level
 * deeper or the product screen, depending on whether the tapped category is a leaf. Each time the
 * screen resumes, the panel and back button are animated in and the list is refreshed.
 */
package com.brimeria;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zaltatec.R;
import com.soltanix.adapter.Skin6ChildCategoryAdapter;
import com.soltanix.base.BaseProductCategoryActivity;
import com.soltanix.pojo.Navigate;
import com.soltanix.pojo.ProductCategory;
import com.soltanix.utils.Const;
import com.soltanix.utils.DoDoIntent;
import com.soltanix.utils.SystemUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class Skin6ProductChildCategoryActivity extends BaseProductCategoryActivity {

	private ListView list;
	private Skin6ChildCategoryAdapter adapter;

	FrameLayout back_btn;
	TextView title;
	FrameLayout main_panel;
	ProgressBar loading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.skin6_product_child_category);

		list = (ListView) findViewById(R.id.list);
		back_btn = (FrameLayout) findViewById(R.id.back_btn);
		main_panel = (FrameLayout) findViewById(R.id.main_panel);
		loading = (ProgressBar) findViewById(R.id.loading);

		// The adapter is built before super.onCreate and wraps the `categories` reference held at
		// this point, so later loads into that list appear once notifyDataSetChanged is called.
		adapter = new Skin6ChildCategoryAdapter(this, categories);

		View header = LayoutInflater.from(this).inflate(R.layout.skin6_product_child_category_list_header, null);

		// The header's name and icon are filled only after this call returns, because that is
		// where `category` is first read.
		super.onCreate(savedInstanceState);

		TextView headerName = (TextView) header.findViewById(R.id.name);
		ImageView headerIcon = (ImageView) header.findViewById(R.id.icon);

		headerName.setText(category.getCategoryName());
		ImageLoader.getInstance().displayImage(category.getCategoryImage(), headerIcon, Const.IMAGE_OPTION);

		// The header is added before setAdapter because older Android versions throw
		// IllegalStateException if a header is added to a ListView that already has an adapter.
		list.addHeaderView(header);
		list.setAdapter(adapter);
		// Loading runs asynchronously through the base class; the spinner stays visible until
		// loadComplete hides it.
		loadProductCategories();
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Click positions count header rows too, so with one header, position 1 maps to
				// index 0 in `categories`.
				int index = position - list.getHeaderViewsCount();
				// the header row has no category behind it
				if (index < 0) {
					return;
				}
				final ProductCategory category = categories.get(index);
				// The shared `parentId` field is overwritten on every tap, not only when a child
				// screen is opened.
				parentId = category.getCategoryId();
				// A leaf flag of 0 opens this screen class again with the tapped category as the
				// new parent; any other value opens the product screen, which gets no `parentId`
				// extra.
				if (category.getIsLeaf() == 0) {
					final Intent intent = new Intent(Skin6ProductChildCategoryActivity.this,
							DoDoIntent.INTENT.get(DoDoIntent.SKIN6PRODUCTCHILDCATEGORYACTIVITY));
					intent.putExtra("parentId", parentId);
					Navigate navigate = new Navigate();
					navigate.setTitle(category.getCategoryName());
					intent.putExtra("category", category);
					intent.putExtra("navigate", navigate);
					startActivity(intent);
				} else {
					final Intent intent = new Intent(Skin6ProductChildCategoryActivity.this, DoDoIntent.INTENT.get(DoDoIntent.PRODUCTACTIVITY));
					intent.putExtra("category", category);
					Navigate navigate = new Navigate();
					navigate.setTitle(category.getCategoryName());
					intent.putExtra("navigate", navigate);
					startActivity(intent);
				}
			}
		});
	}

	public void back(View view) {
		finish();
	}

	@Override
	public void loadComplete(boolean isOk) {
		// The spinner is hidden on both success and failure, but the list is redrawn only when the
		// load succeeded.
		loading.setVisibility(View.GONE);
		if (isOk) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// getDimension returns the margin in pixels as a float, and the cast drops the fraction.
		int left = (int) getResources().getDimension(R.dimen.skin6_panel_margin_left);
		SystemUtil.intAnimation(false, main_panel, -500, left, 0, 0, 500, android.R.anim.accelerate_interpolator);
		SystemUtil.intAnimation(false, back_btn, 1220, left, 0, 0, 1000, android.R.anim.anticipate_overshoot_interpolator);
		// Redraws the rows on every resume, for example after returning from a child screen.
		adapter.notifyDataSetChanged();
	}

}
