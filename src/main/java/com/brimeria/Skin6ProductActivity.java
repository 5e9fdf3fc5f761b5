/*
 * Skin 6 product list: ProductActivity with the skin6_product layout, Skin6ProductAdapter rows, a
 * back handler, and the main panel and back button animated in on each resume.
 */
package com.brimeria;

import android.os.Bundle;
import android.view.View;

import com.zaltatec.R;
import com.soltanix.adapter.ProductAdapter;
import com.soltanix.adapter.Skin6ProductAdapter;
import com.soltanix.utils.SystemUtil;

/**
 * 皮肤6的产品列表：换用 skin6_product 布局和 Skin6ProductAdapter，加返回按钮和面板滑入动画。
 */
public class Skin6ProductActivity extends ProductActivity {

	View main_panel;
	View back_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		main_panel = findViewById(R.id.main_panel);
		back_btn = findViewById(R.id.back_btn);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.skin6_product;
	}

	@Override
	protected ProductAdapter createAdapter() {
		// Built on the base class's productes list with the cart flag false.
		return new Skin6ProductAdapter(this, productes, false);
	}

	public void back(View view) {
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		int left = (int) getResources().getDimension(R.dimen.skin6_panel_margin_left);
		// Replays on every resume, including a return from a product page.
		SystemUtil.intAnimation(false, main_panel, -500, left, 0, 0, 500, android.R.anim.accelerate_interpolator);
		SystemUtil.intAnimation(false, back_btn, 1220, left, 0, 0, 1000, android.R.anim.anticipate_overshoot_interpolator);
	}
}
