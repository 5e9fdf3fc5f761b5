/*
 * Lists downloadable files in a pull-to-refresh, load-more list whose rows work with a bound
 * download service. onCreate binds the service, and only once it connects is the adapter created
 * over the inherited files list and the first loadFiles call made, so the list stays empty until
 * then. onComplete, the loadFiles completion callback, stops the list's loading indicators and, on
 * success, enables load-more only while pageNum is below pageCount. onRefresh and onLoadMore set
 * the inherited pageNum before loading again, and the service is unbound in onDestroy.
 */
package com.brimeria;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.zaltatec.R;
import com.soltanix.adapter.Skin6DownloadAdapter;
import com.soltanix.base.BaseDownloadActivity;
import com.soltanix.download.DownloadService;
import com.soltanix.pojo.Navigate;
import com.soltanix.utils.DoDoIntent;
import com.soltanix.utils.SystemUtil;
import com.soltanix.widget.xlist.XListView;

import java.io.FileOutputStream;

public class Skin6DownloadActivity extends BaseDownloadActivity implements XListView.IXListViewListener {

	View 			main_panel;
	View 			back_btn;
	ImageView       right_icon;
	ProgressBar    	loading;
	XListView 		xlist;

	DownloadService 		downloadService;
	Skin6DownloadAdapter 	adapter;
	FileOutputStream out;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.skin6_xlistview_layout);

		main_panel = findViewById(R.id.main_panel);
		back_btn = findViewById(R.id.back_btn);
		loading = (ProgressBar) findViewById(R.id.loading);
		xlist = (XListView) findViewById(R.id.xlist);
		xlist.setXListViewListener(this);
		
		right_icon=(ImageView) findViewById(R.id.right_icon);
		super.onCreate(savedInstanceState);
	
		// setPackage restricts this implicit action to the app's own package, and BIND_AUTO_CREATE
		// starts the service if it is not already running.
		Intent intent = new Intent("com.soltanix.download");
		intent.setPackage(getPackageName());
		this.bindService(intent, conn, Service.BIND_AUTO_CREATE);
		right_icon.setImageResource(R.drawable.skin6_download_history);
	}

	public void onClickRightButton2(View view){
		// The history icon opens the downloaded-tasks screen, passing a Navigate whose title that
		// screen can display.
		Intent intent = new Intent(this, DoDoIntent.INTENT.get(DoDoIntent.DOWNLOADTASKACTIVITY));
		Navigate nav=new Navigate();
		nav.setTitle("已下载");
		intent.putExtra("navigate", nav);
		startActivity(intent);
	}
	
	public void back(View view) {
		this.finish();
	}
	ServiceConnection conn = new ServiceConnection() {
		public void onServiceDisconnected(ComponentName name) {
		}

		public void onServiceConnected(ComponentName name, IBinder service) {
			downloadService = ((DownloadService.TaskBinder) service).getService();
			// The adapter is built here rather than in onCreate because it needs the connected
			// service instance.
			adapter = new Skin6DownloadAdapter(Skin6DownloadActivity.this,files);
			adapter.setDownloadService(downloadService);
			xlist.setAdapter(adapter);
			loadFiles();
		}
	};
	
	/** loadFiles 完成监听 */
	@Override
	public void onComplete(boolean isOk) {
		this.loading.setVisibility(View.GONE);
		this.xlist.stopLoadMore();
		this.xlist.stopRefresh();
		if (isOk) {
			xlist.setRefreshTime(SystemUtil.getNowTime());
			xlist.setPullRefreshEnable(true);
			// 判断是否显示加载更多
			if (pageNum >= pageCount) {
				xlist.setPullLoadEnable(false);
			} else {
				xlist.setPullLoadEnable(true);

			}
			adapter.notifyDataSetChanged();
		} else {
			// On failure both gestures are re-enabled so the user can retry by pulling.
			xlist.setPullLoadEnable(true);
			xlist.setPullRefreshEnable(true);
		}
	}

	@Override
	public void onRefresh() {
		// A refresh restarts from page 1; onLoadMore asks for the next page.
		pageNum = 1;
		this.loadFiles();
	}

	@Override
	public void onLoadMore() {
		// Load-more advances one page from the current pageNum, so page 2 follows the initial page
		// 1.
		pageNum++;
		this.loadFiles();
	}
	
	@Override
	protected void onDestroy() {
		// Unbinding pairs with the bindService in onCreate; the ServiceConnection object must be
		// the same one passed there.
		this.unbindService(conn);
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		int marginLeft=(int) getResources().getDimension(R.dimen.skin6_panel_margin_left);
		SystemUtil.intAnimation(false, main_panel, -500		, marginLeft	, 0, 0, 500, android.R.anim.accelerate_interpolator);
		SystemUtil.intAnimation(false, back_btn	 , 1220		, marginLeft	, 0, 0, 1000, android.R.anim.anticipate_overshoot_interpolator);
	}
}
