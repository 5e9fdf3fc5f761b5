/*
 * Shows nearby shops in a view pager with one list fragment for each distance scope in `scopes`,
 * where scope 0 means no location filter. The device location from SystemUtil.getLocal is read
 * before initWidget, and each fragment's request parameters are built from it. Searching, or
 * switching pages, passes the current keyword to the visible fragment.
 */
package com.brimeria;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatec.R;
import com.soltanix.base.BaseViewpagerActivity;
import com.soltanix.http.core.RequestParams;
import com.soltanix.utils.SystemUtil;

public class Skin6ShopActivity extends BaseViewpagerActivity {

	FrameLayout back_btn;
	FrameLayout main_panel;
	ImageView right_button;
	TextView title;
	private EditText keyword;

	private String[] local;

	private int pageSize = 10;
	/**
	 * One tab is created for each entry, and getSize reports this length, so adding a scope adds a
	 * page.
	 */
	private int[] scopes = { 0, 500, 1000, 5000 };
	private String keywordStr = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.skin6_shop);
		// This must be set before initWidget, because initFragment reads `local` while building
		// each fragment's parameters.
		local = SystemUtil.getLocal(this);
		main_panel = (FrameLayout) findViewById(R.id.main_panel);
		back_btn = (FrameLayout) findViewById(R.id.back_btn);
		keyword = (EditText) findViewById(R.id.keyword);
		initWidget();
	}

	public void onSearch(View view) {
		keywordStr = keyword.getText().toString();
		((Skin6ShopListFragment) fragments.get(currIndex)).onSearch(keywordStr);
	}

	public void onClickRightButton(View view) {
		finish();
	}

	@Override
	public void initFragment() {
		for (int scope : scopes) {
			RequestParams params = new RequestParams();
			params.put("pageSize", String.valueOf(pageSize));
			// Scope 0 sends empty coordinates, so the first tab is not tied to the device
			// position; index 0 is used as longitude and index 1 as latitude.
			params.put("longitude", scope == 0 ? "" : local[0]);
			params.put("latitude", scope == 0 ? "" : local[1]);
			params.put("scope", String.valueOf(scope));
			// The keyword is copied into the parameters when the fragments are built, when it is
			// still empty; later keywords reach them only through onSearch.
			params.put("keyWord", keywordStr);
			Skin6ShopListFragment fragment = new Skin6ShopListFragment(this, params);
			fragments.add(fragment);
		}
	}

	public void back(View view) {
		finish();
	}

	@Override
	public int getSize() {
		return scopes.length;
	}

	@Override
	public void onPageChange(int currIndex) {
		((Skin6ShopListFragment) fragments.get(currIndex)).onSearch(keywordStr);
	}

	@Override
	protected void onResume() {
		super.onResume();
		int left = (int) getResources().getDimension(R.dimen.skin6_panel_margin_left);
		SystemUtil.intAnimation(true, main_panel, -500, left, 0, 0, 500, android.R.anim.accelerate_interpolator);
		SystemUtil.intAnimation(true, back_btn, 1220, left, 0, 0, 1000, android.R.anim.anticipate_overshoot_interpolator);

	}

}
