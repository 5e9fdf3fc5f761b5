/*
 * Pay page for skin 6: PayActivity with the skin6_pay layout and a back handler that closes the
 * page.
 */
package com.brimeria;

import android.view.View;

import com.zaltatec.R;

/**
 * skin 6 支付页：只换布局，带返回按钮。
 */
public class Skin6PayActivity extends PayActivity {

	@Override
	protected int getLayout() {
		return R.layout.skin6_pay;
	}

	public void back(View view) {
		finish();
	}
}
