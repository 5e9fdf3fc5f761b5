/*
 * Serializable holder for one news item: an id, title, read level, type, HTML content and a save
 * date kept as text.
 */
package com.soltanix.pojo;

import java.io.Serializable;

/**
 * 一条资讯（搜索结果里用）：标题、日期和正文（HTML）
 */
public class LatestNews implements Serializable {
	/**
	 * fileId, readLevel and newsType have setters only, so only title, content and saveDate can be
	 * read back.
	 */
	private int fileId;
	private String title;
	private int readLevel;
	private int newsType;
	private String content;
	private String saveDate;

	public void setFileId(int fileId) {
		this.fileId = fileId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setReadLevel(int readLevel) {
		this.readLevel = readLevel;
	}

	public void setNewsType(int newsType) {
		this.newsType = newsType;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getSaveDate() {
		return saveDate;
	}

	public void setSaveDate(String saveDate) {
		this.saveDate = saveDate;
	}
}
