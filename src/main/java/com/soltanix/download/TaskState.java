/*
 * FAILED is the only state in which DownloadService restarts an existing task.
 */
package com.soltanix.download;

/**
 * 下载任务状态
 */
public enum TaskState {
	WAITING, DOWNLOADING, DONE, FAILED
}
