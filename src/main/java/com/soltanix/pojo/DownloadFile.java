/*
 * Serializable description of one downloadable file: a name, a URL, a numeric type code, a
 * download count and a creation time that stays a string.
 */
package com.soltanix.pojo;

import java.io.Serializable;

/**
 * 可下载的文件：名称、地址、类型（1 图片 2 Word 3 Excel 4 PDF 5 文本 6 不支持）
 */
public class DownloadFile implements Serializable {
	private int id;
	private String name;
	private String fileURL;
	/**
	 * SystemUtil builds view intents for Word, Excel, PDF and text files, matching codes 2 to 5.
	 */
	private int fileType;
	/**
	 * Has a setter only, so the count cannot be read back through this class.
	 */
	private int downloadNum;
	private String createTime;

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFileURL() {
		return fileURL;
	}

	public void setFileURL(String fileURL) {
		this.fileURL = fileURL;
	}

	public int getFileType() {
		return fileType;
	}

	public void setFileType(int fileType) {
		this.fileType = fileType;
	}

	public void setDownloadNum(int downloadNum) {
		this.downloadNum = downloadNum;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
