/*
 * Lists download tasks in the skin-5 row layout by replacing the inherited itemLayout once the
 * parent constructor has been given the context, task list and download service.
 */
package com.soltanix.adapter;

import android.content.Context;

import com.soltanix.download.DownloadService;
import com.soltanix.download.Task;
import com.zaltatec.R;

import java.util.ArrayList;

/**
 * Skin-5 download task rows: DownloadTaskAdapter with the skin5_download_task_item layout.
 */
public class Skin5DownloadTaskAdapter extends DownloadTaskAdapter {

	public Skin5DownloadTaskAdapter(Context context, ArrayList<Task> tasks, DownloadService downloadService) {
		super(context, tasks, downloadService);
		itemLayout = R.layout.skin5_download_task_item;
	}
}
