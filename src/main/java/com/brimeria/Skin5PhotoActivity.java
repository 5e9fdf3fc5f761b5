package com.brimeria;

import android.os.Bundle;
import android.view.View;

import com.zaltatec.R;

/**
 * Skin-5 photo waterfall: the skin-4 screen with the skin-5 layout, a back button and the arc menu.
 */
public class Skin5PhotoActivity extends PhotoActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		arcMenu.setVisibility(View.VISIBLE);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.skin5_water_layout;
	}

	public void onClickRightButton(View view) {
		finish();
	}
}
