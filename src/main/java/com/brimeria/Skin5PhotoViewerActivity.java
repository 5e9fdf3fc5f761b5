package com.brimeria;

import com.zaltatec.R;

/**
 * Skin-5 photo pager (also used by skin 6): the skin-4 viewer with the skin-5 layouts.
 */
public class Skin5PhotoViewerActivity extends PhotoViewerActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.skin5_image_pager;
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.skin5_image_pager_item;
	}
}
