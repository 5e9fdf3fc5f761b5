/*
 * ORMLite-mapped product that is also stored locally as a shopping-cart row. Every column is a
 * plain value set through a setter, with a generated local key. It is Serializable, so a whole
 * product can travel as an Intent extra.
 */
package com.soltanix.pojo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 产品；也作为购物车里的一项存入本地数据库
 */
@DatabaseTable
public class Product implements Serializable {
	/**
	 * Local key generated on insert; productId is a separate column, so the local key and the
	 * product id differ.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private int productId;
	@DatabaseField
	private String name;
	@DatabaseField
	private String desc;
	/**
	 * size has a setter only and cannot be read back through this class.
	 */
	@DatabaseField
	private String size;
	@DatabaseField
	private String addr;
	@DatabaseField
	private String phone;
	@DatabaseField
	private String titleImageURL;
	@DatabaseField
	private String contentImageURL;
	/**
	 * restNum and sellNum are independent counts copied in by their setters; nothing here keeps
	 * them in step.
	 */
	@DatabaseField
	private int restNum;
	@DatabaseField
	private int sellNum;
	/**
	 * price and charge are double columns; this class does no rounding or currency formatting.
	 */
	@DatabaseField
	private double price;
	@DatabaseField
	private double charge;

	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getTitleImageURL() {
		return titleImageURL;
	}

	public void setTitleImageURL(String titleImageURL) {
		this.titleImageURL = titleImageURL;
	}

	public String getContentImageURL() {
		return contentImageURL;
	}

	public void setContentImageURL(String contentImageURL) {
		this.contentImageURL = contentImageURL;
	}

	public int getRestNum() {
		return restNum;
	}

	public void setRestNum(int restNum) {
		this.restNum = restNum;
	}

	public int getSellNum() {
		return sellNum;
	}

	public void setSellNum(int sellNum) {
		this.sellNum = sellNum;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public double getCharge() {
		return charge;
	}

	public void setCharge(double charge) {
		this.charge = charge;
	}
}
