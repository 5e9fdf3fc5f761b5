/*
 * ORMLite row holding the signed-in user on the device. SystemUtil.getUser treats the last row
 * returned as the current user, and delUser deletes every row to sign out. The table is therefore
 * expected to hold at most the current account.
 */
package com.soltanix.pojo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 登录的用户，存入本地数据库
 */
@DatabaseTable
public class User implements Serializable {
	/**
	 * Generated local key; userId is the separate account id and has a setter only.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private int userId;
	@DatabaseField
	private String userName;
	@DatabaseField
	private String password;
	@DatabaseField
	private String nickName;
	@DatabaseField
	private String email;
	@DatabaseField
	private String phone;
	@DatabaseField
	private String icon;
	/**
	 * Set-only; nothing in this class reads the level back.
	 */
	@DatabaseField
	private int userLevel;

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setUserLevel(int userLevel) {
		this.userLevel = userLevel;
	}
}
