/*
 * Shows album categories as a grid. BaseAlbumCategoryActivity provides the albums list, the
 * navigate value, the arc menu and loadAlumb. The adapter is bound to albums before loading
 * starts, so onComplete only hides the spinner and, on success, tells the adapter to redraw.
 * Tapping a cell opens the photo screen for that album, passing along navigate.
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
import com.soltanix.adapter.Skin5AlbumAdapter;
import com.soltanix.base.BaseAlbumCategoryActivity;
import com.soltanix.pojo.AlbumCategory;
import com.soltanix.utils.DoDoIntent;

public class Skin5AlbumCategoryActivity extends BaseAlbumCategoryActivity {

	Skin5AlbumAdapter adapter;

	ProgressBar loading;
	GridView grid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.skin5_grid_layout);
		loading = (ProgressBar) this.findViewById(R.id.loading);
		grid = (GridView) findViewById(R.id.grid);
		adapter = new Skin5AlbumAdapter(this, albums);
		grid.setAdapter(adapter);
		super.onCreate(savedInstanceState);
		loadAlumb();
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A GridView has no header rows, so position indexes albums directly.
				AlbumCategory album = albums.get(position);
				Intent intent = new Intent(Skin5AlbumCategoryActivity.this, DoDoIntent.INTENT.get(DoDoIntent.PHOTOACTIVITY));
				intent.putExtra("album", album);
				intent.putExtra("navigate", navigate);
				startActivity(intent);

			}
		});

		arcMenu.setVisibility(View.VISIBLE);
	}

	public void onClickRightButton(View v) {
		this.finish();
	}

	@Override
	public void onComplete(boolean isOk) {
		loading.setVisibility(View.GONE);
		// On failure the grid keeps whatever it showed before.
		if (isOk) {
			adapter.notifyDataSetChanged();
		}
	}

}
