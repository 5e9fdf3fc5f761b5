/*
 * Shows the download tasks held by the download service and opens a finished file with an app that
 * handles its type. The base class supplies downloadService and calls onDownloadServiceConnected
 * once bound; that callback copies the service's tasks into the local list backing the adapter.
 * Progress callbacks then refresh only the row of the reported task. Pull-to-refresh and load-more
 * are switched off because the whole task list arrives at once. Tapping a row opens its file only
 * when the task state is DONE, and the task's numeric type picks the viewer intent.
 */
package com.brimeria;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.zaltatec.R;
import com.soltanix.adapter.Skin6DownloadTaskAdapter;
import com.soltanix.base.BaseDownloadTaskActivity;
import com.soltanix.utils.Const;
import com.soltanix.download.Task;
import com.soltanix.download.TaskState;
import com.soltanix.utils.SystemUtil;
import com.soltanix.widget.xlist.XListView;

import java.io.File;
import java.util.ArrayList;

public class Skin6DownloadTaskActivity extends BaseDownloadTaskActivity {

	View main_panel;
	View back_btn;
	XListView xlist;
	ArrayList<Task> tasks = new ArrayList<Task>();
	Skin6DownloadTaskAdapter adapter;
	ProgressBar    	loading;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.skin6_xlistview_layout);
		xlist=(XListView) findViewById(R.id.xlist);
		super.onCreate(savedInstanceState);
		loading = (ProgressBar) findViewById(R.id.loading);
		loading.setVisibility(View.GONE);
		xlist.setPullLoadEnable(false);
		xlist.setPullRefreshEnable(false);
		main_panel = findViewById(R.id.main_panel);
		back_btn = findViewById(R.id.back_btn);

		xlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// List positions count header views, so the header count is subtracted: with one
				// header, tapping position 1 reads tasks[0].
				final Task task = tasks.get(position
						- xlist.getHeaderViewsCount());
				if (task.getState() == TaskState.DONE) {
					SystemUtil.isESInstalled(Skin6DownloadTaskActivity.this);
					try {
						// Types 1 to 5 open Const.FILE_CACHE plus the task name with a matching
						// viewer, type 6 only shows an unsupported-format toast, and any other
						// value does nothing.
						switch (task.getType()) {
						case 1: // 图片
							File picFile = new File(Const.FILE_CACHE + task.getName());
							Intent intent = new Intent();
							intent.setAction(android.content.Intent.ACTION_VIEW);
							intent.setDataAndType(Uri.fromFile(picFile), "image/*");
							Skin6DownloadTaskActivity.this.startActivity(intent);
							break;
						case 2: // word
							startActivity(SystemUtil.getWordFileIntent(Const.FILE_CACHE+ task.getName()));
							break;
						case 3: // excel
							startActivity(SystemUtil.getExcelFileIntent(Const.FILE_CACHE+ task.getName()));
							break;
						case 4: // pdf
							startActivity(SystemUtil.getPdfFileIntent(Const.FILE_CACHE+ task.getName()));
							break;
						case 5: // text
							startActivity(SystemUtil.getTextFileIntent(Const.FILE_CACHE+ task.getName()));
							break;
						case 6:
							SystemUtil.toast(Skin6DownloadTaskActivity.this, "暂不支持该格式");
							break;
						}
					} catch (ActivityNotFoundException e) {
						// no app on the device opens this type
						SystemUtil.toast(Skin6DownloadTaskActivity.this, "暂不支持该格式");
					}
				} else {
					// Tasks not yet DONE only get a toast saying the file must finish downloading
					// first.
					SystemUtil.toast(Skin6DownloadTaskActivity.this, "完全下载才能读取");
				}
			}
		});
	}

	public void back(View view) {
		this.finish();
	}

	/** 下载服务开启  可更新信息*/
	@Override
	public void onDownloadServiceConnected() {
		// Clearing before addAll keeps a reconnect from duplicating rows; the list is a copy, so
		// later changes in the service's list do not show up here until the next connect.
		this.tasks.clear();
		this.tasks.addAll(downloadService.getTasks());
		adapter = new Skin6DownloadTaskAdapter(this, tasks, downloadService);
		this.xlist.setAdapter(adapter);
	}
	
	// 下载监听
	@Override
	public void onDownloadProgress(Task task) {
		// indexOf relies on Task.equals to find the row; a task not in the list yields -1, which
		// is passed to the adapter unchanged.
		int pos = tasks.indexOf(task);
		adapter.updateView(pos, xlist);
	}

	@Override
	protected void onResume() {
		super.onResume();
		int marginLeft=(int) getResources().getDimension(R.dimen.skin6_panel_margin_left);
		SystemUtil.intAnimation(false, main_panel, -500		, marginLeft	, 0, 0, 500, android.R.anim.accelerate_interpolator);
		SystemUtil.intAnimation(false, back_btn	 , 1220		, marginLeft	, 0, 0, 1000, android.R.anim.anticipate_overshoot_interpolator);
	}
}
