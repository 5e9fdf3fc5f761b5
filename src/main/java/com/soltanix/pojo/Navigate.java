/*
 * ORMLite row for one navigation menu item, whose menuId decides which screen opens. getListener
 * wires the item to SystemUtil.goNavigate, which maps the id to an activity and sends this object
 * along as the "navigate" extra, so the class must stay Serializable.
 */
package com.soltanix.pojo;

import android.view.View;

import com.soltanix.sqlite.DataHelper;
import com.soltanix.utils.SystemUtil;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 导航菜单项：菜单编号决定打开的模块
 */
@DatabaseTable
public class Navigate implements Serializable {
	@DatabaseField(generatedId = true)
	private int id;
	/**
	 * In goNavigate, ids 1 to 10 each open one module and any other value falls back to the news
	 * list.
	 */
	@DatabaseField
	private int menuId;
	@DatabaseField
	private String title;
	@DatabaseField
	private String icon;
	@DatabaseField
	private String focusIcon;
	@DatabaseField
	private int sort;

	public int getMenuId() {
		return menuId;
	}

	public void setMenuId(int menuId) {
		this.menuId = menuId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setFocusIcon(String focusIcon) {
		this.focusIcon = focusIcon;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	/** 点击时打开本菜单对应的模块 */
	public View.OnClickListener getListener(final DataHelper helper) {
		// Captures this item and helper; when helper is null, goNavigate skips filling in a
		// missing title from the database.
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SystemUtil.goNavigate(v.getContext(), Navigate.this, helper);
			}
		};
	}
}
