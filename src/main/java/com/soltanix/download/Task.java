/*
 * Describes one download by file name, URL, type code, state and progress percentage. Equality and
 * hashing use the name alone, which is how DownloadService finds an existing task for a file.
 */
package com.soltanix.download;

import java.io.Serializable;

/**
 * 一个下载任务：文件名、地址、类型（1 图片 2 Word 3 Excel 4 PDF 5 文本 6 不支持）、状态和进度
 */
public class Task implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	private String url;
	private int type;
	/**
	 * New tasks start WAITING, and load moves them to DOWNLOADING, then to DONE or FAILED.
	 */
	private TaskState state = TaskState.WAITING;
	private int progress;

	public Task(String name, String url, int type) {
		this.name = name;
		this.url = url;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

	public int getType() {
		return type;
	}

	public TaskState getState() {
		return state;
	}

	public void setState(TaskState state) {
		this.state = state;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Task && name.equals(((Task) o).name);
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}
}
