/*
 * Serializable holder for one picture in an album; of its id, title, icon and image URL, only
 * title and imageURL can be read back.
 */
package com.soltanix.pojo;

import java.io.Serializable;

/**
 * 专辑里的一张图片
 */
public class Photo implements Serializable {
	private int imageId;
	private String title;
	private String icon;
	private String imageURL;

	public void setImageId(int imageId) {
		this.imageId = imageId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getImageURL() {
		return imageURL;
	}

	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}
}
