/*
 * Shows a list of photos with pull-to-refresh and load-more, and opens a full-screen viewer when a
 * photo is tapped. onCreate wires the layout, the list listener and the adapter, then runs the
 * inherited setup and the first load. onComplete handles the outcome of a load: it stops the
 * list's refresh and load-more indicators and enables paging by comparing pageNum with pageCount.
 * onRefresh and onLoadMore only change the inherited pageNum before reloading, so the page counter
 * is state shared with the base class.
 */
package com.brimeria;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

import com.zaltatec.R;
import com.soltanix.adapter.PhotoAdapter;
import com.soltanix.base.BasePhotoActivity;
import com.soltanix.utils.DoDoIntent;
import com.soltanix.utils.SystemUtil;
import com.soltanix.widget.water.PLA_AdapterView;
import com.soltanix.widget.water.XListView;

public class PhotoActivity extends BasePhotoActivity implements XListView.IXListViewListener{
	
	PhotoAdapter adapter;
	ProgressBar loading;
	XListView water ; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature must be requested before setContentView adds content, or the
		// platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);   
		setContentView(getLayoutId());
		loading = (ProgressBar)findViewById(R.id.loading);
		water = (XListView)findViewById(R.id.water);   
		water.setXListViewListener(this);
		
		// The adapter is built over the inherited photos list, so onComplete only needs
		// notifyDataSetChanged to show the loaded results.
		adapter = new PhotoAdapter(this, photos);
		water.setAdapter(adapter);
		
		super.onCreate(savedInstanceState);
		super.loadPhotos();
		
		water.setOnItemClickListener(new PLA_AdapterView.OnItemClickListener() {
			public void onItemClick(PLA_AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(PhotoActivity.this, DoDoIntent.INTENT.get(DoDoIntent.PHOTOVIEWERACTIVITY));
				intent.putExtra("photos", photos);
				intent.putExtra("navigate", navigate);
				// Row positions include header views; with one header, a tap on position 1 opens
				// photo index 0.
				intent.putExtra("position", position - water.getHeaderViewsCount());
				startActivity(intent);
			}
		});
	}
	
	/** 布局 id，换肤子类覆盖 */
	protected int getLayoutId() {
		return R.layout.water_layout;
	}

	public void onComplete(boolean isOk) {
		loading.setVisibility(View.GONE);
		water.stopLoadMore();
		water.stopRefresh();       
		if(isOk) {
			water.setRefreshTime(SystemUtil.getNowTime());
			water.setPullRefreshEnable(true);
			// For example, pageNum 3 of pageCount 3 hides load-more, while pageNum 2 of 3 keeps
			// it.
			if ( pageNum >= pageCount )//已加载的页数>=总页数
			{//隐藏底部的加载按钮
				water.setPullLoadEnable(false);
			}else{//显示底部的加载按钮
				water.setPullLoadEnable(true);
			}
			adapter.notifyDataSetChanged();
		}else{
			// After a failed load both gestures stay enabled so the user can retry.
			water.setPullLoadEnable(true);
			water.setPullRefreshEnable(true);
		}
	}
	public void onRefresh() {
		// Refresh starts over from page one; load-more moves to the next page before fetching.
		pageNum = 1;
		loadPhotos();
	}
	public void onLoadMore() {
		pageNum++;
		loadPhotos();
	}	
}
