/*
 * ORMLite table row for one link entry: title, URL, icon, sort position and type, plus a linkId
 * column that is separate from the generated primary key.
 */
package com.soltanix.pojo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 友情链接
 */
@DatabaseTable
public class Link implements Serializable {
	/**
	 * Generated on insert; linkId is an ordinary column kept apart from this key.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private int linkId;
	@DatabaseField
	private String itemTitle;
	@DatabaseField
	private String itemUrl;
	@DatabaseField
	private String itemIcon;
	/**
	 * itemSort and type are stored but have no getters here.
	 */
	@DatabaseField
	private int itemSort;
	@DatabaseField
	private int type;

	public void setLinkId(int linkId) {
		this.linkId = linkId;
	}

	public String getItemTitle() {
		return itemTitle;
	}

	public void setItemTitle(String itemTitle) {
		this.itemTitle = itemTitle;
	}

	public String getItemUrl() {
		return itemUrl;
	}

	public void setItemUrl(String itemUrl) {
		this.itemUrl = itemUrl;
	}

	public String getItemIcon() {
		return itemIcon;
	}

	public void setItemIcon(String itemIcon) {
		this.itemIcon = itemIcon;
	}

	public void setItemSort(int itemSort) {
		this.itemSort = itemSort;
	}

	public void setType(int type) {
		this.type = type;
	}
}
