/*
 * Serializable node in the product category tree, linked to its parent through parentId and placed
 * at a depth by levelId. Only the id, name, leaf flag and image can be read back; the other fields
 * are set-only.
 */
package com.soltanix.pojo;

import java.io.Serializable;

/**
 * 产品分类：isLeaf 为 0 的有子分类，为 1 的直接放产品
 */
public class ProductCategory implements Serializable {
	private int categoryId;
	private int parentId;
	private String categoryName;
	private int levelId;
	/**
	 * An int flag rather than a boolean; no meaning is defined here for values other than 0 and 1.
	 */
	private int isLeaf;
	private String categoryImage;
	/**
	 * Save and modify dates stay strings exactly as set; nothing here parses or compares them.
	 */
	private String saveDate;
	private String modifyDate;
	/**
	 * Has no getter, so the sort value is stored but not exposed.
	 */
	private int sortNum;

	public int getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void setLevelId(int levelId) {
		this.levelId = levelId;
	}

	public int getIsLeaf() {
		return isLeaf;
	}

	public void setIsLeaf(int isLeaf) {
		this.isLeaf = isLeaf;
	}

	public String getCategoryImage() {
		return categoryImage;
	}

	public void setCategoryImage(String categoryImage) {
		this.categoryImage = categoryImage;
	}

	public void setSaveDate(String saveDate) {
		this.saveDate = saveDate;
	}

	public void setModifyDate(String modifyDate) {
		this.modifyDate = modifyDate;
	}

	public void setSortNum(int sortNum) {
		this.sortNum = sortNum;
	}
}
