/*
 * Shows album categories in a grid, using the albums list inherited from
 * BaseAlbumCategoryActivity. onCreate sets up the adapter and calls loadAlumb. The base class
 * reports back through onComplete, which hides the spinner and refreshes the grid on success.
 * Tapping a cell opens the photo screen with that album and the inherited navigate. onResume
 * replays two animations on the panel and the back button.
 */
package com.brimeria;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zaltatec.R;
import com.soltanix.adapter.Skin6AlbumAdapter;
import com.soltanix.base.BaseAlbumCategoryActivity;
import com.soltanix.pojo.AlbumCategory;
import com.soltanix.utils.DoDoIntent;
import com.soltanix.utils.SystemUtil;

public class Skin6AlbumCategoryActivity extends BaseAlbumCategoryActivity {
	Skin6AlbumAdapter adapter;
	GridView grid;
	ProgressBar loading;
	FrameLayout back_btn;
	RelativeLayout main_panel;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.skin6_grid_layout);
		loading = (ProgressBar)findViewById(R.id.loading);
		main_panel = (RelativeLayout)findViewById(R.id.main_panel);
		back_btn = (FrameLayout)findViewById(R.id.back_btn);
		grid = (GridView) findViewById(R.id.grid);
		adapter = new Skin6AlbumAdapter(this, albums);
		grid.setAdapter(adapter);
		super.onCreate(savedInstanceState);
		loadAlumb();
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// The grid has no header views, so the position indexes albums directly.
				AlbumCategory album = albums.get(position);
				Intent intent = new Intent(Skin6AlbumCategoryActivity.this,DoDoIntent.INTENT.get(DoDoIntent.PHOTOACTIVITY));
    			intent.putExtra("album", album);
    			intent.putExtra("navigate", navigate);
    			startActivity(intent);
			}
		});
	}
	/**
	 * The back button and the title's right button both just close this screen.
	 */
	public void back(View view){
		finish();
	}
	public void onClickRightButton(View view) {
		finish();
	}
	@Override
	public void onComplete(boolean isOk) {
		loading.setVisibility(View.GONE);
		// On failure the spinner is still hidden, and the grid keeps whatever it showed before.
		if(isOk == true){
			adapter.notifyDataSetChanged();
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// getDimension returns pixels as a float, and the cast truncates them; the value is passed
		// to both animations.
		int left = (int) getResources().getDimension(R.dimen.skin6_panel_margin_left);
		// These run on every resume, not only on creation, so returning from the photo screen
		// plays both animations again.
		SystemUtil.intAnimation(true, main_panel, -500, left, 0, 0, 500, android.R.anim.accelerate_interpolator);
		SystemUtil.intAnimation(true, back_btn, 1220, left, 0, 0, 1000, android.R.anim.anticipate_overshoot_interpolator);
	}
}
