/*
 * Plain Serializable holder for one photo album's id, picture count, name and image URLs, filled
 * through setters and not mapped to any table.
 */
package com.soltanix.pojo;

import java.io.Serializable;

/**
 * 图片专辑：编号、图片数、名称和封面图片地址
 */
public class AlbumCategory implements Serializable {
	private int albumId;
	private int count;
	private String name;
	/**
	 * An array, so one album can carry several image URLs; the getter returns the stored array
	 * itself, not a copy.
	 */
	private String[] imgURL;

	public int getAlbumId() {
		return albumId;
	}

	public void setAlbumId(int albumId) {
		this.albumId = albumId;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String[] getImgURL() {
		return imgURL;
	}

	public void setImgURL(String[] imgURL) {
		this.imgURL = imgURL;
	}
}
