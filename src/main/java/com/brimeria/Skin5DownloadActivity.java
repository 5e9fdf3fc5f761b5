/*
 * Lists downloadable files page by page, with each row working through DownloadService. onCreate
 * binds to the service, and only when it connects is the adapter created over the base class's
 * files list and the first loadFiles call made, so nothing loads before the service is available.
 * onRefresh and onLoadMore change pageNum and reload. onComplete, called with the outcome, stops
 * the list's spinners and sets which pull gestures are allowed. The binding is released in
 * onDestroy.
 */
package com.brimeria;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.zaltatec.R;
import com.soltanix.adapter.Skin5DownloadAdapter;
import com.soltanix.base.BaseDownloadActivity;
import com.soltanix.download.DownloadService;
import com.soltanix.pojo.Navigate;
import com.soltanix.utils.DoDoIntent;
import com.soltanix.utils.SystemUtil;
import com.soltanix.widget.xlist.XListView;

import java.io.FileOutputStream;

public class Skin5DownloadActivity extends BaseDownloadActivity implements
		XListView.IXListViewListener {

	ProgressBar loading;
	XListView xlist;
	Skin5DownloadAdapter adapter;
	/**
	 * Null until onServiceConnected assigns it.
	 */
	DownloadService downloadService;
	FileOutputStream out;

	ImageView right_button2;

	ServiceConnection conn = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// The binder is cast to DownloadService.TaskBinder to reach the service object; a
			// binder of any other type would make the cast fail.
			downloadService = ((DownloadService.TaskBinder) service).getService();
			adapter = new Skin5DownloadAdapter(Skin5DownloadActivity.this, files);
			adapter.setDownloadService(downloadService);
			xlist.setAdapter(adapter);
			loadFiles();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.skin5_xlistview_layout);
		loading = (ProgressBar) findViewById(R.id.loading);
		xlist = (XListView) findViewById(R.id.xlist);
		xlist.setXListViewListener(this);
		super.onCreate(savedInstanceState);

		// 绑定
		Intent intent = new Intent("com.soltanix.download");
		// Limiting the action match to this app's package makes the bind resolve only to the app's
		// own service.
		intent.setPackage(getPackageName());
		// BIND_AUTO_CREATE creates the service if it is not already running.
		bindService(intent, conn, Context.BIND_AUTO_CREATE);

		right_button2 = (ImageView) this.findViewById(R.id.right_button2);
		right_button2.setVisibility(View.VISIBLE);
		right_button2.setImageResource(R.drawable.skin5_downloaded);
		
		arcMenu.setVisibility(View.VISIBLE);
	}

	/**
	 * Opens the list of finished downloads under the title "已下载" (downloaded).
	 */
	public void onClickRightButton2(View view) {
		Intent intent = new Intent(this,
				DoDoIntent.INTENT.get(DoDoIntent.DOWNLOADTASKACTIVITY));
		Navigate navigate = new Navigate();
		navigate.setTitle("已下载");
		intent.putExtra("navigate", navigate);
		startActivity(intent);
	}

	
	public void onClickRightButton(View view) {
		finish();
	}

	@Override
	public void onComplete(boolean isOk) {
		loading.setVisibility(View.GONE);
		xlist.stopLoadMore();
		xlist.stopRefresh();
		if (isOk) {
			xlist.setRefreshTime(SystemUtil.getNowTime());
			xlist.setPullRefreshEnable(true);
			// Load-more turns off once the last page has been loaded, e.g. pageNum reaching
			// pageCount.
			if (pageNum >= pageCount) {
				xlist.setPullLoadEnable(false);
			} else {
				xlist.setPullLoadEnable(true);
			}

			adapter.notifyDataSetChanged();

		} else {
			// On failure both gestures stay available so the user can retry.
			xlist.setPullLoadEnable(true);
			xlist.setPullRefreshEnable(true);
		}
	}

	@Override
	public void onRefresh() {
		pageNum = 1;
		loadFiles();
	}

	@Override
	public void onLoadMore() {
		pageNum++;
		loadFiles();
	}

	@Override
	protected void onDestroy() {
		// Releases the binding made with the same conn in onCreate before the activity is torn
		// down.
		unbindService(conn);
		super.onDestroy();
	}

}
