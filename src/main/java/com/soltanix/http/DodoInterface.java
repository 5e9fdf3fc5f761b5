/*
 * Endpoint URLs for server requests. They are fixed when the class loads, so changing the host
 * value later at run time does not change them. The trailing notes name the parameters an endpoint
 * expects.
 */
package com.soltanix.http;

import com.soltanix.utils.Const;

/**
 * 服务器接口地址，都由 Const.HOST 拼成
 */
public class DodoInterface {
	public static final String HOME_VIEW_PAGER = Const.HOST + "/home/ads"; // 首页广告
	public static final String GET_ALL_MENUS = Const.HOST + "/menu/list"; // 所有菜单
	public static final String PRODUCT_CATEGORY = Const.HOST + "/product/categories"; // 产品分类（parentId）
	public static final String PRODUCT = Const.HOST + "/product/list"; // 分类下的产品（categoryId）
	public static final String LATEST_NEWS = Const.HOST + "/news/list"; // 资讯列表（menuId）
	public static final String NEWS_DETAIL = Const.HOST + "/news/detail"; // 资讯正文（newsId）
	public static final String ALBUM_CATEGORY = Const.HOST + "/album/list"; // 图片专辑
	public static final String ALBUM_CATEGORY_CONTAINT_ITEMS = Const.HOST + "/album/photos"; // 专辑里的图片（categoryId）
	public static final String DOWNLOAD = Const.HOST + "/download/list"; // 下载文件
	public static final String SHOP_SEARCH = Const.HOST + "/shop/search"; // 商铺（keyWord、scope、经纬度）
	public static final String ONLINE_SERVICE = Const.HOST + "/service/info"; // 客服信息
	public static final String MESSAGE_BOARD = Const.HOST + "/message/add"; // 留言
	public static final String OUT_LINK = Const.HOST + "/link/list"; // 友情链接（type）
	public static final String INNER_SEARCH = Const.HOST + "/search"; // 站内搜索（keyWord）
	public static final String LOGIN = Const.HOST + "/user/login"; // 登录
	public static final String SIGNUP = Const.HOST + "/user/signup"; // 注册
	public static final String PAY = Const.HOST + "/pay"; // 支付
}
