/*
 * Pay page for skin 5: the PayActivity flow with the skin5_pay layout, the arc menu shown, and a
 * right button that closes the page.
 */
package com.brimeria;

import android.os.Bundle;
import android.view.View;

import com.zaltatec.R;

/**
 * skin 5 支付页：布局带弧形菜单，右上按钮返回。
 */
public class Skin5PayActivity extends PayActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		arcMenu.setVisibility(View.VISIBLE);
	}

	@Override
	protected int getLayout() {
		return R.layout.skin5_pay;
	}

	public void onClickRightButton(View view) {
		finish();
	}
}
