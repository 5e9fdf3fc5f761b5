/*
 * Lists the latest news in a pull-to-refresh XListView, using the items list and the paging state
 * inherited from BaseLatestNewsActivity. onCreate binds the adapter to items and asks the base
 * class to load. onRefresh and onLoadMore set pageNum before loading again, and onComplete resets
 * the list controls and redraws. Tapping a row passes its id and title to loadDetail, and
 * showDetail opens the web browser screen with the content it receives.
 */
package com.brimeria;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.zaltatec.R;
import com.soltanix.adapter.Skin6LatestNewsAdapter;
import com.soltanix.base.BaseLatestNewsActivity;
import com.soltanix.utils.DoDoIntent;
import com.soltanix.utils.SystemUtil;
import com.soltanix.widget.xlist.XListView;

import java.util.HashMap;

public class Skin6LatestNewsActivity extends BaseLatestNewsActivity implements XListView.IXListViewListener {
	ProgressBar loading;
	XListView xlist;
	Skin6LatestNewsAdapter adapter;

	View  main_panel,back_btn;
	ImageView right_button;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.skin6_xlistview_layout);

		loading = (ProgressBar) findViewById(R.id.loading);

		xlist = (XListView) findViewById(R.id.xlist);
		xlist.setXListViewListener(this);

		// The adapter wraps the inherited items list directly, so onComplete only needs to notify
		// it after a load.
		adapter = new Skin6LatestNewsAdapter(this, items);
		xlist.setAdapter(adapter);
		
		super.onCreate(savedInstanceState);

		super.loadLatest();
		
		 main_panel = findViewById(R.id.main_panel);
		 back_btn = findViewById(R.id.back_btn);

		xlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// XListView counts header rows in the position, so the header count is subtracted;
				// with one header, position 1 maps to items index 0. Each row map must hold an
				// Integer under id and a String under title.
				HashMap<String, Object> news = items.get(position - xlist.getHeaderViewsCount());
				int newsId = (Integer) news.get("id");

				String title = (String) news.get("title");

				loadDetail(newsId, title);

			}

		});

	}
	
	public void back(View view){
		finish();
	}

	/** 下刷新 */
	@Override
	public void onRefresh() {
		pageNum = 1;

		super.loadLatest();
	}

	/** 上刷新 */
	@Override
	public void onLoadMore() {
		pageNum++;
		super.loadLatest();
	}

	@Override
	public void onComplete(boolean isOk) {
		// Both indicators are stopped, whichever gesture started the load.
		loading.setVisibility(View.GONE);
		xlist.stopLoadMore();
		xlist.stopRefresh();

		if (isOk) {
			xlist.setRefreshTime(SystemUtil.getNowTime());
			xlist.setPullRefreshEnable(true);

			// Load-more stays on until the last page: pageNum 3 with pageCount 3 turns it off,
			// while pageNum 2 with pageCount 3 leaves it on.
			if (pageNum >= pageCount) {
				xlist.setPullLoadEnable(false);
			} else {
				xlist.setPullLoadEnable(true);
			}
			adapter.notifyDataSetChanged();
		} else {
			// After a failure both pull gestures are turned back on so the user can try again.
			xlist.setPullLoadEnable(true);
			xlist.setPullRefreshEnable(true);
		}
	}

	@Override
	public void showDetail(String rich, String title) {
		Intent intent = new Intent(this, DoDoIntent.INTENT.get(DoDoIntent.WEBBROWSERACTIVITY));
		intent.putExtra("rich", rich);
		intent.putExtra("title", title);
		// Forwards the inherited navigate object instead of building a new one.
		intent.putExtra("navigate", navigate);

		startActivity(intent);
	}
	
	
	protected void onResume() {
		super.onResume();

		int left = (int) getResources().getDimension(R.dimen.skin6_panel_margin_left); 
		
		SystemUtil.intAnimation(false, main_panel, -500, left, 0, 0, 500,android.R.anim.accelerate_interpolator);
		// Both views are animated again on every resume, not only on first creation.
		SystemUtil.intAnimation(false, back_btn, 1220, left, 0, 0, 1000, android.R.anim.anticipate_overshoot_interpolator);
	}
}
