/*
 * ORMLite-mapped row for one carousel advert, holding an image URL, a title and HTML content as
 * plain columns, with a database-generated key.
 */
package com.soltanix.pojo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 首页轮播广告：图片地址、标题和详情（HTML）
 */
@DatabaseTable
public class Advertisment implements Serializable {
	/**
	 * ORMLite assigns this on insert; no accessor exists, so it stays internal to the table
	 * mapping.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private String focusImgUrl;
	@DatabaseField
	private String title;
	@DatabaseField
	private String content;

	public String getFocusImgUrl() {
		return focusImgUrl;
	}

	public void setFocusImgUrl(String focusImgUrl) {
		this.focusImgUrl = focusImgUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
