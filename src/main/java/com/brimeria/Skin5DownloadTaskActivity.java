/*
 * Lists download tasks and opens a finished task's file in a viewer app picked by the task's
 * numeric type. The list fills only after the download service connects. Progress callbacks then
 * redraw one row through the adapter. The list and the adapter share one ArrayList, which must
 * keep the service's order. Taps on unfinished tasks only show a toast.
 */
package com.brimeria;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zaltatec.R;
import com.soltanix.adapter.Skin5DownloadTaskAdapter;
import com.soltanix.base.BaseDownloadTaskActivity;
import com.soltanix.utils.Const;
import com.soltanix.download.Task;
import com.soltanix.download.TaskState;
import com.soltanix.utils.SystemUtil;

import java.io.File;
import java.util.ArrayList;

public class Skin5DownloadTaskActivity extends BaseDownloadTaskActivity {
	
	ListView list;
	Skin5DownloadTaskAdapter adapter;
	/**
	 * Shared with the adapter built in onDownloadServiceConnected; it is cleared and refilled in
	 * place, so the adapter's reference stays valid.
	 */
	ArrayList<Task> tasks = new ArrayList<Task>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.skin5_listview_layout);
		// The list is looked up before super.onCreate, so it exists whenever the base class's
		// setup leads to onDownloadServiceConnected.
		list = (ListView)findViewById(R.id.list);
		super.onCreate(savedInstanceState);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position includes header rows, so they are subtracted to index into tasks;
				// with one header, position 1 maps to tasks.get(0).
				Task task = tasks.get(position - list.getHeaderViewsCount());
				if(task.getState() == TaskState.DONE){
					SystemUtil.isESInstalled(Skin5DownloadTaskActivity.this);
					try {
						int type = task.getType();
						Intent intent = null;
						switch (type) {
						case 1:
							// Every type builds its path the same way, from the cache directory
							// plus the task name; type 1 is opened as an image through ACTION_VIEW
							// and a file Uri.
							File file = new File(Const.FILE_CACHE+task.getName());
							intent = new Intent();
							intent.setAction(android.content.Intent.ACTION_VIEW);
							intent.setDataAndType(Uri.fromFile(file), "image/*");
							startActivity(intent);
							break;
						case 2:
							intent = SystemUtil.getWordFileIntent(Const.FILE_CACHE+task.getName());
							startActivity(intent);
							break;
						case 3:
							intent = SystemUtil.getExcelFileIntent(Const.FILE_CACHE+task.getName());
							startActivity(intent);
							break;
						case 4:
							intent = SystemUtil.getPdfFileIntent(Const.FILE_CACHE+task.getName());
							startActivity(intent);
							break;
						case 5:
							intent = SystemUtil.getTextFileIntent(Const.FILE_CACHE+task.getName());
							startActivity(intent);
							break;
						// Type 6 shows the unsupported-format toast and starts no activity; any
						// other unlisted type does nothing at all.
						case 6:
							SystemUtil.toast(Skin5DownloadTaskActivity.this,"暂不支持该格式");
							break;
						default:
							break;
						}
					} catch (ActivityNotFoundException e) {
						// no app on the device opens this type
						SystemUtil.toast(Skin5DownloadTaskActivity.this, "暂不支持该格式");
					}
				}else{
					SystemUtil.toast(Skin5DownloadTaskActivity.this,"完全下载才能读取");
				}
			}
		});
	}

	public void onClickRightButton(View view){
		finish();
	}
	
	@Override
	public void onDownloadServiceConnected() {
		// Clearing before addAll stops a repeated connection from duplicating rows.
		tasks.clear();
		tasks.addAll(downloadService.getTasks());
		adapter = new Skin5DownloadTaskAdapter(this, tasks, downloadService);
		list.setAdapter(adapter);
	}

	@Override
	public void onDownloadProgress(Task task) {
		// indexOf finds the row through Task equality, so the task passed in must equal an entry
		// copied in onDownloadServiceConnected.
		int index = tasks.indexOf(task);
		adapter.updateView(index, list);
	}

}
