/*
 * Serializable search hit pairing a type code with obj, an untyped payload whose class follows
 * that code, plus a title, content and menuId.
 */
package com.soltanix.pojo;

import java.io.Serializable;

/**
 * 一条站内搜索结果：类型 1 菜单 2 产品 3 资讯 4 下载文件，obj 为对应的对象
 */
public class SearchResult implements Serializable {
	private int type;
	private Object obj;
	private String title;
	private String content;
	/**
	 * Lets a menu hit open through SystemUtil.goNavigate, which fills in the rest of the menu item
	 * from the local table when only the id is set.
	 */
	private int menuId;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public Object getObj() {
		return obj;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getMenuId() {
		return menuId;
	}

	public void setMenuId(int menuId) {
		this.menuId = menuId;
	}
}
