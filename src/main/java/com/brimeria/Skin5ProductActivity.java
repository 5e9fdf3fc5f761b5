package com.brimeria;

import android.os.Bundle;
import android.view.View;

import com.zaltatec.R;
import com.soltanix.adapter.ProductAdapter;
import com.soltanix.adapter.Skin5ProductAdapter;

/**
 * Skin-5 product list of one category: the skin-4 screen with the skin-5 layout, rows, back button
 * and arc menu.
 */
public class Skin5ProductActivity extends ProductActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		arcMenu.setVisibility(View.VISIBLE);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.skin5_xlistview_layout;
	}

	@Override
	protected ProductAdapter createAdapter() {
		return new Skin5ProductAdapter(this, productes, false);
	}

	public void onClickRightButton(View view) {
		finish();
	}
}
