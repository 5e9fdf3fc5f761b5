/*
 * Lists download tasks in the skin-6 row layout by replacing the inherited itemLayout once the
 * parent constructor has been given the context, task list and download service.
 */
package com.soltanix.adapter;

import android.content.Context;

import com.soltanix.download.DownloadService;
import com.soltanix.download.Task;
import com.zaltatec.R;

import java.util.ArrayList;

/**
 * Skin-6 download task rows: DownloadTaskAdapter with the skin6_download_task_item layout.
 */
public class Skin6DownloadTaskAdapter extends DownloadTaskAdapter {

	public Skin6DownloadTaskAdapter(Context context, ArrayList<Task> tasks, DownloadService downloadService) {
		super(context, tasks, downloadService);
		itemLayout = R.layout.skin6_download_task_item;
	}
}
