/*
 * Receives the service's own Task instance, not a copy, on each change.
 */
package com.soltanix.download;

/**
 * 下载进度监听，由下载线程调用
 */
public interface DownloadListener {
	void onUpdate(Task task);
}
