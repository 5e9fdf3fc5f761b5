/*
 * Bound service that keeps a list of download tasks, one per file name, and runs each download on
 * a new thread. download adds or reuses a task under a lock on the list. load then streams the
 * file to disk, updating state and progress and notifying the single listener as it goes.
 */
package com.soltanix.download;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.soltanix.pojo.DownloadFile;
import com.soltanix.utils.Const;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * 下载服务：每个文件一个线程下载到 Const.FILE_CACHE，进度通过 DownloadListener 通知界面
 */
public class DownloadService extends Service {
	private final ArrayList<Task> tasks = new ArrayList<Task>();
	/**
	 * One listener at a time; with none set, updates are simply dropped.
	 */
	private DownloadListener listener;
	private final TaskBinder binder = new TaskBinder();

	public class TaskBinder extends Binder {
		public DownloadService getService() {
			return DownloadService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	public void setListener(DownloadListener listener) {
		this.listener = listener;
	}

	public ArrayList<Task> getTasks() {
		synchronized (tasks) {
			// Copies the list under the lock, but the Task objects inside are shared and keep
			// changing.
			return new ArrayList<Task>(tasks);
		}
	}

	/**
	 * 添加并开始下载；同一文件已有任务时不再添加（失败的任务重新下载）
	 */
	public void download(DownloadFile file) {
		Task task = new Task(file.getName(), file.getFileURL(), file.getFileType());
		synchronized (tasks) {
			// indexOf uses Task.equals, which compares names only, so another file with the same
			// name counts as the same task even with a different URL.
			int index = tasks.indexOf(task);
			if (index >= 0) {
				task = tasks.get(index);
				if (task.getState() != TaskState.FAILED) {
					return;
				}
			} else {
				tasks.add(task);
			}
		}
		final Task started = task;
		new Thread() {
			public void run() {
				load(started);
			}
		}.start();
	}

	private void load(Task task) {
		task.setState(TaskState.DOWNLOADING);
		task.setProgress(0);
		notifyUpdate(task);
		try {
			new File(Const.FILE_CACHE).mkdirs();
			HttpURLConnection conn = (HttpURLConnection) new URL(task.getUrl()).openConnection();
			int length = conn.getContentLength();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(Const.FILE_CACHE + task.getName());
			byte[] buffer = new byte[8192];
			int read, total = 0;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
				total += read;
				if (length > 0) {
					// Progress is a percentage: 4096 of 16384 bytes gives 25. When the server
					// sends no length, getContentLength is -1 and progress stays 0 until it is set
					// to 100 at the end.
					task.setProgress(total * 100 / length);
					notifyUpdate(task);
				}
			}
			out.close();
			in.close();
			task.setProgress(100);
			task.setState(TaskState.DONE);
		} catch (Exception e) {
			e.printStackTrace();
			task.setState(TaskState.FAILED);
		}
		notifyUpdate(task);
	}

	private void notifyUpdate(Task task) {
		DownloadListener l = listener;
		if (l != null) {
			l.onUpdate(task);
		}
	}
}
