/*
 * Serializable holder for one shop or company: contact details, a description, two image URLs and
 * coordinates, each set and read through its own accessor. The id can be set but has no getter.
 */
package com.soltanix.pojo;

import java.io.Serializable;

/**
 * 商铺或公司：地址、电话、简介、经纬度和地图图片
 */
public class Company implements Serializable {
	private int id;
	private String name;
	private String address;
	private String phone;
	private String shopInfo;
	private String imageURL;
	private String mapURL;
	/**
	 * Coordinates are strings, so any numeric use needs parsing first; SystemUtil.getLocal returns
	 * the device position in the same string form, longitude first.
	 */
	private String longitude;
	private String latitude;

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getShopInfo() {
		return shopInfo;
	}

	public void setShopInfo(String shopInfo) {
		this.shopInfo = shopInfo;
	}

	public String getImageURL() {
		return imageURL;
	}

	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}

	public String getMapURL() {
		return mapURL;
	}

	public void setMapURL(String mapURL) {
		this.mapURL = mapURL;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
}
