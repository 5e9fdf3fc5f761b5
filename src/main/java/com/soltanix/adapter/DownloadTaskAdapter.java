/*
 * Shows download tasks with a name, a progress bar and state text. getView and updateView both
 * draw through bind. updateView redraws a single row already on screen, so progress can be shown
 * without rebuilding the whole list.
 */
package com.soltanix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.soltanix.download.DownloadService;
import com.soltanix.download.Task;
import com.zaltatec.R;

import java.util.ArrayList;

/**
 * Download task rows (name, progress bar, state); updateView redraws one visible row on progress.
 */
public class DownloadTaskAdapter extends BaseAdapter {
	Context context;
	ArrayList<Task> tasks;
	int itemLayout = R.layout.download_task_item;

	public DownloadTaskAdapter(Context context, ArrayList<Task> tasks, DownloadService downloadService) {
		this.context = context;
		this.tasks = tasks;
	}

	@Override
	public int getCount() {
		return tasks.size();
	}

	@Override
	public Object getItem(int pos) {
		return tasks.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View cvt, ViewGroup parent) {
		ViewHolder holder;
		if (cvt == null) {
			holder = new ViewHolder();
			cvt = LayoutInflater.from(context).inflate(itemLayout, null);
			holder.name = (TextView) cvt.findViewById(R.id.name);
			holder.progressbar = (ProgressBar) cvt.findViewById(R.id.progressbar);
			holder.desc = (TextView) cvt.findViewById(R.id.desc);
			cvt.setTag(holder);
		} else {
			holder = (ViewHolder) cvt.getTag();
		}
		bind(holder, tasks.get(pos));
		return cvt;
	}

	/**
	 * Redraws the row of tasks[index] if it is on screen; index -1 (task not in the list) does nothing.
	 */
	public void updateView(int index, ListView list) {
		if (index < 0) {
			return;
		}
		// List positions count header rows, so the task index is shifted by them.
		int position = index + list.getHeaderViewsCount();
		int first = list.getFirstVisiblePosition();
		// Off-screen rows are skipped; getView draws them correctly when they scroll in.
		if (position < first || position > list.getLastVisiblePosition()) {
			return;
		}
		// Children are numbered from the first visible row. With one header, index 4 is position
		// 5, and if position 3 is the first visible one, that row is child 2.
		View row = list.getChildAt(position - first);
		bind((ViewHolder) row.getTag(), tasks.get(index));
	}

	void bind(ViewHolder holder, Task task) {
		holder.name.setText(task.getName());
		holder.progressbar.setProgress(task.getProgress());
		// While downloading, the text carries the percentage, so progress 42 shows 下载中 42%.
		switch (task.getState()) {
		case WAITING:
			holder.desc.setText("等待下载");
			break;
		case DOWNLOADING:
			holder.desc.setText("下载中 " + task.getProgress() + "%");
			break;
		case DONE:
			holder.desc.setText("已完成");
			break;
		case FAILED:
			holder.desc.setText("下载失败");
			break;
		}
	}

	class ViewHolder {
		TextView name;
		ProgressBar progressbar;
		TextView desc;
	}
}
