/*
 * Turns JSON response strings from a server into maps, lists and simple model objects for the rest
 * of the program. Each public static method parses one response shape on its own; no state is
 * shared between calls, so they can be called in any order. Most list decoders follow the same
 * path: read the paging and error fields, walk the "dataList" array into a typed list, then fill
 * the result map. Only JSONException is caught; it is printed and whatever had been built up to
 * that point is returned. Missing fields fall back to the org.json opt defaults: 0, "", NaN, false
 * or null.
 */
package com.soltanix.json;

import com.soltanix.pojo.Advertisment;
import com.soltanix.pojo.AlbumCategory;
import com.soltanix.pojo.Company;
import com.soltanix.pojo.DownloadFile;
import com.soltanix.pojo.LatestNews;
import com.soltanix.pojo.Link;
import com.soltanix.pojo.Navigate;
import com.soltanix.pojo.Photo;
import com.soltanix.pojo.Product;
import com.soltanix.pojo.ProductCategory;
import com.soltanix.pojo.User;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static decoders, so it is used without an instance, and the methods can be read and
 * changed one at a time.
 */
@SuppressWarnings("all")
public class JSONParse {
	
	/**
	 * 解析常用反馈信息
	 * 
	 * @param json
	 * @return
	 */
	public static HashMap<String, Object> decodeFeedBack(String json) {
		// Returned empty if the text is not valid JSON, so callers should check for the keys
		// rather than assume them.
		HashMap<String, Object> map = new HashMap<String, Object>();
		try {
			JSONObject jsonObj = new JSONObject(json);
			int errorCode = jsonObj.optInt("errorCode");
			// This decoder reads "errorMessage", while the paged decoders below read "errorMsg",
			// so the two response shapes use different key names.
			String errorMessage = jsonObj.optString("errorMessage");
			map.put("errorCode", errorCode);
			map.put("errorMessage", errorMessage);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return map;
	}
	
	/**
	 * 获取搜索列表
	 * 
	 * @param json
	 * @return
	 */
	public static ArrayList<HashMap<String, Object>> decodeSearch(String json){
		// Each entry is a map with "type" and "obj". Type 1 entries also carry "title", "content"
		// and "menuId" and have a null "obj".
		ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
		try {
			JSONObject searchJson = new JSONObject(json);
			// getJSONArray throws when "dataList" is absent or not an array. The catch below then
			// returns the still-empty list.
			JSONArray jsonArray = searchJson.getJSONArray("dataList");
			for(int i = 0; i < jsonArray.length(); i ++){
				// A cast rather than getJSONObject, so an element that is not an object raises
				// ClassCastException, which the JSONException handler does not catch.
				JSONObject item = (JSONObject) jsonArray.get(i);
				int type = item.optInt("type");
				// When "object" holds a nested JSON object, optString returns its serialized text,
				// which each case parses again. When "object" is missing, the text is "" and the
				// parse throws, so the loop stops and only the earlier entries are returned.
				String object = item.optString("object");
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("type", type);
				// Stays null for type 1 and for any unknown type, so consumers must switch on
				// "type" before casting "obj".
				Object obj = null;
				switch (type) {
				case 1: // 菜单内容
					JSONObject smjson = new JSONObject(object);
					// opt returns null for a missing key, so "title" and "content" may be null
					// here, unlike the optString fields elsewhere.
					map.put("title", smjson.opt("title"));
					map.put("content", smjson.opt("content"));
					map.put("menuId", smjson.optInt("menuId"));
					break;
				case 2: // 产品
					JSONObject pjson = new JSONObject(object);
					int restNum = pjson.optInt("restNum");
					String contentImageURL = pjson.optString("contentImageURL");
					String titleImageURL = pjson.optString("titleImageURL");
					String phone = pjson.optString("phone");
					// optDouble yields NaN for a missing or non-numeric price, and the float cast
					// keeps it NaN, so an absent price is not 0.
					float price = (float) pjson.optDouble("price");
					float charge = (float) pjson.optDouble("charge");
					String desc = pjson.optString("desc");
					String name = pjson.optString("name");
					int sellNum = pjson.optInt("sellNum");
					String size = pjson.optString("size");
					int productId = pjson.optInt("productId");
					Product product = new Product();
					product.setRestNum(restNum);
					product.setContentImageURL(contentImageURL);
					product.setTitleImageURL(titleImageURL);
					product.setPhone(phone);
					product.setPrice(price);
					product.setCharge(charge);
					product.setDesc(desc);
					product.setName(name);
					product.setSellNum(sellNum);
					product.setSize(size);
					product.setProductId(productId);
					obj = product;
					break;
				case 3: // 资讯
					JSONObject njson = new JSONObject(object);
					int fileId = njson.optInt("fileId");
					String title = njson.optString("title");
					int readLevel = njson.optInt("readLevel");
					String saveDate = njson.optString("saveDate");
					int newsType = njson.optInt("newsType");
					String content = njson.optString("content");
					LatestNews latestnews = new LatestNews();
					latestnews.setFileId(fileId);
					latestnews.setTitle(title);
					latestnews.setReadLevel(readLevel);
					latestnews.setNewsType(newsType);
					latestnews.setContent(content);
					latestnews.setSaveDate(saveDate);
					obj = latestnews;
					break;
				case 4: // 下载文件
					JSONObject djson = new JSONObject(object);
					int id = djson.optInt("id");
					String createTime = djson.optString("createTime");
					int fileType = djson.optInt("fileType");
					String fileURL = djson.optString("fileURL");
					String fileName = djson.optString("name");
					DownloadFile df = new DownloadFile();
					df.setId(id);
					df.setCreateTime(createTime);
					df.setFileType(fileType);
					df.setFileURL(fileURL);
					df.setName(fileName);
					obj = df;
					break;
				default:
					// Unknown types still produce an entry holding only "type" and a null "obj",
					// so the result list length equals the array length.
					break;
				}
				map.put("obj", obj);
				data.add(map);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}
	
	/**
	 * 返回支付结果
	 * 
	 * @param json 
	 * @return 
	 */
	public static boolean decodePay(String json){
		boolean result = false;
		try {
			JSONObject jsonObject = new JSONObject(json);
			// false both for a missing or non-boolean "success" and for unparseable input, so a
			// failed parse reads the same as a refused payment.
			result = jsonObject.optBoolean("success");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 返回所有企业
	 * 
	 * @param json 
	 * @return
	 */
	public static HashMap<String, Object> decodeShops(String json){
		// All keys are put after the loop. An element that is not an object makes getJSONObject
		// throw, and the caller then gets an empty map, not a partial one.
		HashMap<String, Object> map = new HashMap<String, Object>();
		try {
			JSONObject jsonObject = new JSONObject(json);
			int errorCode = jsonObject.optInt("errorCode");
			String errorMsg = jsonObject.optString("errorMsg");
			int pageNum = jsonObject.optInt("pageNum");
			int pageSize = jsonObject.optInt("pageSize");
			// pageNum, pageSize, pageCount and count come straight from the response. Each is 0
			// when absent, and none is checked against the size of the item list.
			int pageCount = jsonObject.optInt("pageCount");
			int count = jsonObject.optInt("count");
			JSONArray jsonArray = jsonObject.optJSONArray("dataList");
			ArrayList<Company> companies = new ArrayList<Company>();
			// optJSONArray returns null when "dataList" is missing. The null test in the loop
			// condition then gives zero iterations and an empty "items" list.
			for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
				Company company = new Company();
				JSONObject item = jsonArray.getJSONObject(i);
				String phone = item.optString("phone");
				String address = item.optString("address");
				int shopId = item.optInt("shopId");
				String shopInfo = item.optString("shopInfo");
				String name = item.optString("name");
				String longitude = item.optString("longitude");
				String latitude = item.optString("latitude");
				String imageURL = item.optString("imageURL");
				company.setAddress(address);
				// The company id comes from "shopId" here, while decodeCompany reads it from "id".
				company.setId(shopId);
				company.setImageURL(imageURL);
				company.setLatitude(latitude);
				company.setLongitude(longitude);
				company.setName(name);
				company.setPhone(phone);
				company.setShopInfo(shopInfo);
				companies.add(company);
			}
			map.put("errorCode", errorCode);
			map.put("errorMsg", errorMsg);
			map.put("pageNum", pageNum);
			map.put("pageSize", pageSize);
			map.put("pageCount", pageCount);
			map.put("count", count);
			map.put("items", companies);
			// Returning inside the try means the trailing return is reached only after a
			// JSONException.
			return map;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return map;
	}
	
	/**
	 * 返回企业详情
	 * 
	 * @param json 
	 * @return
	 */
	public static Company decodeCompany(String json){
		// Created before parsing, so bad input still returns a non-null Company with unset fields
		// rather than null.
		Company company = new Company();
		try {
			// Every read after the parse uses opt getters, which do not throw. So either all six
			// fields are set, or none is set when the text itself fails to parse.
			JSONObject jsonObject = new JSONObject(json);
			int id = jsonObject.optInt("id");
			String phone = jsonObject.optString("phone");
			String address = jsonObject.optString("address");
			String mapURL = jsonObject.optString("mapURL");
			String longitude = jsonObject.optString("longitude");
			String latitude = jsonObject.optString("latitude");
			company.setAddress(address);
			company.setId(id);
			company.setLatitude(latitude);
			company.setLongitude(longitude);
			company.setMapURL(mapURL);
			company.setPhone(phone);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return company;
	}
	
	/**
	 * 返回所有下载文档记数
	 * 
	 * @param json
	 * @return
	 */
	public static HashMap<String, Object> decodeDownload(String json){
		// Has the same key layout as decodeShops ("errorCode", "errorMsg", paging counts and
		// "items"), with DownloadFile objects in "items".
		HashMap<String, Object> map = new HashMap<String, Object>();
		try {
			JSONObject jsonObject = new JSONObject(json);
			int errorCode = jsonObject.optInt("errorCode");
			String errorMsg = jsonObject.optString("errorMsg");
			int pageNum = jsonObject.optInt("pageNum");
			int pageSize = jsonObject.optInt("pageSize");
			int pageCount = jsonObject.optInt("pageCount");
			int count = jsonObject.optInt("count");
			JSONArray jsonArray = jsonObject.optJSONArray("dataList");
			ArrayList<DownloadFile> files = new ArrayList<DownloadFile>();
			for (int i = 0; jsonArray != null && i < jsonArray.length(); i ++) {
				DownloadFile file = new DownloadFile();
				JSONObject item = jsonArray.getJSONObject(i);
				int fileType = item.optInt("fileType");
				int id = item.optInt("id");
				String fileURL = item.optString("fileURL");
				// downloadNum is read only by this decoder; the type 4 search entries leave it
				// unset.
				int downloadNum = item.optInt("downloadNum");
				// The extension is taken from the last dot in the URL's file name and lowercased
				// before it is appended to the name. For example, name "Q1" with URL
				// ".../Report.PDF" gives "Q1.pdf". With no dot after the last slash, the name is
				// left unchanged.
				int dotIndex = fileURL.lastIndexOf(".");
				// An empty fileURL makes both lastIndexOf calls return -1, and -1 > -1 is false,
				// so no extension is added.
				String extension = dotIndex > fileURL.lastIndexOf("/") ? fileURL.substring(dotIndex).toLowerCase() : "";
				// A missing "name" gives "" here, so the stored name can be just the extension,
				// such as ".pdf".
				String name = item.optString("name") + extension;
				String createTime = item.optString("createTime");
				file.setName(name);
				file.setCreateTime(createTime);
				file.setDownloadNum(downloadNum);
				file.setFileType(fileType);
				file.setFileURL(fileURL);
				file.setId(id);
				files.add(file);
			}
			map.put("errorCode", errorCode);
			map.put("errorMsg", errorMsg);
			map.put("pageNum", pageNum);
			map.put("pageSize", pageSize);
			map.put("pageCount", pageCount);
			map.put("count", count);
			map.put("items", files);
			return map;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return map;
	}
	
	/**
	 * 解析史地界详情
	 * 
	 * @param json
	 * @return
	 */
	public static String decodeNewsDetail(String json){
		// Returns the input unchanged with no parsing, so malformed text passes through and no
		// JSONException can occur.
		return json;
	}
	
	/**
	 * 返回所有带区域的产品记数
	 * 
	 * @param json 
	 * @return
	 */
	public static HashMap<String, Object> decodeProduct(String json){
		// Has the same map layout as decodeShops, with Product objects in "items". Unlike the
		// search decoder, "addr" is filled here.
		HashMap<String, Object> map = new HashMap<String, Object>();
		try {
			JSONObject jsonObject = new JSONObject(json);
			int errorCode = jsonObject.optInt("errorCode");
			String errorMsg = jsonObject.optString("errorMsg");
			int pageNum = jsonObject.optInt("pageNum");
			int pageSize = jsonObject.optInt("pageSize");
			int pageCount = jsonObject.optInt("pageCount");
			int count = jsonObject.optInt("count");
			JSONArray jsonArray = jsonObject.optJSONArray("dataList");
			ArrayList<Product> products = new ArrayList<Product>();
			for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
				Product product = new Product();
				JSONObject item = jsonArray.getJSONObject(i);
				String addr = item.optString("addr");
				int productId = item.optInt("productId");
				String name = item.optString("name");
				String desc = item.optString("desc");
				String size = item.optString("size");
				// charge and price stay double here, while decodeSearch narrows them to float. A
				// missing value is NaN in both cases.
				double charge = item.optDouble("charge");
				double price = item.optDouble("price");
				String titleImageURL = item.optString("titleImageURL");
				String contentImageURL = item.optString("contentImageURL");
				int restNum = item.optInt("restNum");
				int sellNum = item.optInt("sellNum");
				String phone = item.optString("phone");
				product.setAddr(addr);
				product.setCharge(charge);
				product.setContentImageURL(contentImageURL);
				product.setDesc(desc);
				product.setName(name);
				product.setPhone(phone);
				product.setPrice(price);
				product.setProductId(productId);
				product.setRestNum(restNum);
				product.setSellNum(sellNum);
				product.setSize(size);
				product.setTitleImageURL(titleImageURL);
				products.add(product);
			}
			map.put("errorCode", errorCode);
			map.put("errorMsg", errorMsg);
			map.put("pageNum", pageNum);
			map.put("pageSize", pageSize);
			map.put("pageCount", pageCount);
			map.put("count", count);
			map.put("items", products);
			return map;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return map;
	}
	
	/**
	 * 解析首页广告
	 * 
	 * @param json
	 * @return
	 */
	public static ArrayList<Advertisment> decodeAdvertisment(String json){
		// Returns a plain list with no error or paging fields. Items parsed before a JSONException
		// stay in the returned list.
		ArrayList<Advertisment> advertisments = new ArrayList<Advertisment>();
		try {
			JSONObject jsonObject = new JSONObject(json);
			// Reads the array "focusImgList", not "dataList". A missing key gives an empty list.
			JSONArray focuses = jsonObject.optJSONArray("focusImgList");
			for (int i = 0; focuses != null && i < focuses.length(); i ++) {
				JSONObject itemJson = focuses.getJSONObject(i);
				Advertisment advertisment = new Advertisment();
				String focusImgUrl = itemJson.optString("focusImgUrl");
				String title = itemJson.optString("title");
				String content = itemJson.optString("content");
				advertisment.setFocusImgUrl(focusImgUrl);
				advertisment.setTitle(title);
				advertisment.setContent(content);
				advertisments.add(advertisment);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return advertisments;
	}
	
	/**
	 * 返回登录信息
	 * 
	 * @param json
	 * @return
	 */
	public static HashMap<String, Object> decodeLogin(String json){
		// On unparseable input the map is empty, so "user" is absent rather than null.
		HashMap<String, Object> map = new HashMap<String, Object>();
		try {
			JSONObject jsonObject = new JSONObject(json);
			int errorCode = jsonObject.optInt("errorCode");
			String errorMsg = jsonObject.optString("errorMsg");
			// optInt gives 0 for a missing userId, so a response without it still yields a User
			// whose id is 0.
			int userId = jsonObject.optInt("userId");
			int userLevel = jsonObject.optInt("userLevel");
			String userName = jsonObject.optString("userName");
			String nickName = jsonObject.optString("nickName");
			String email = jsonObject.optString("email");
			String phone = jsonObject.optString("phone");
			String icon = jsonObject.optString("icon");
			User user = new User();
			user.setEmail(email);
			user.setNickName(nickName);
			user.setUserLevel(userLevel);
			user.setUserName(userName);
			user.setPhone(phone);
			user.setIcon(icon);
			user.setUserId(userId);
			map.put("errorCode", errorCode);
			map.put("errorMsg", errorMsg);
			map.put("user", user);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return map;
	}
	
	/**
	 * 解析注册信息
	 * 
	 * @param json
	 * @return
	 */
	public static HashMap<String, Object> decodeRegister(String json){
		// Same output layout as decodeLogin, but parsing is stricter for the two numeric fields
		// below.
		HashMap<String, Object> map = new HashMap<String, Object>();
		try {
			JSONObject jsonObject = new JSONObject(json);
			int errorCode = jsonObject.optInt("errorCode");
			String errorMsg = jsonObject.optString("errorMsg");
			// getInt throws when "userId" or "userLevel" is missing or not numeric. The catch then
			// returns an empty map, because nothing has been put into it yet.
			int userId = jsonObject.getInt("userId");
			int userLevel = jsonObject.getInt("userLevel");
			String userName = jsonObject.optString("userName");
			String nickName = jsonObject.optString("nickName");
			String email = jsonObject.optString("email");
			String phone = jsonObject.optString("phone");
			String icon = jsonObject.optString("icon");
			User user = new User();
			user.setEmail(email);
			user.setNickName(nickName);
			user.setUserLevel(userLevel);
			user.setUserName(userName);
			user.setPhone(phone);
			user.setIcon(icon);
			user.setUserId(userId);
			map.put("errorCode", errorCode);
			map.put("errorMsg", errorMsg);
			map.put("user", user);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return map;
	}
	
	/**
	 * 解析图片专辑返回的信息
	 * @param json
	 * @return
	 */
	public static HashMap<String, Object> decodePhotos(String json){
		// Only "pageCount" and "items" are returned. No error code or message is read for photo
		// pages.
		HashMap<String, Object> map = new HashMap<String, Object>();
		try {
			JSONObject jsonObject = new JSONObject(json);
			JSONArray jsonArray = jsonObject.optJSONArray("dataList");
			ArrayList<Photo> photos = new ArrayList<Photo>();
			for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
				Photo photo = new Photo();
				JSONObject item = jsonArray.getJSONObject(i);
				String icon = item.optString("icon");
				String title = item.optString("title");
				int imageId = item.optInt("imageId");
				String imageURL = item.optString("imageURL");
				photo.setIcon(icon);
				photo.setTitle(title);
				photo.setImageId(imageId);
				photo.setImageURL(imageURL);
				photos.add(photo);
			}
			map.put("pageCount", jsonObject.optInt("pageCount"));
			map.put("items", photos);
			return map;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return map;
	}
	
	/**
	 * 解析图片专辑返回的信息
	 * 
	 * @param json
	 * @return
	 */
	public static ArrayList<AlbumCategory> decodeAlbums(String json){
		// Returns a list rather than a map. Albums parsed before a failing element stay in the
		// list, unlike the map decoders, which return nothing.
		ArrayList<AlbumCategory> albums = new ArrayList<AlbumCategory>();
		try {
			JSONObject jsonObject = new JSONObject(json);
			JSONArray jsonArray = jsonObject.optJSONArray("dataList");
			for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
				AlbumCategory album = new AlbumCategory();
				JSONObject item = jsonArray.getJSONObject(i);
				int albumId = item.optInt("albumId");
				int count = item.optInt("count");
				String name = item.optString("name");
				String imgURL = item.optString("imgURL");
				// Comma-separated URLs become an array: "a.jpg,b.jpg" gives two entries. A missing
				// imgURL is "" and splits to one empty string, not an empty array. Trailing commas
				// are dropped, so "a.jpg," gives one entry.
				String[] imgs = imgURL.split(",");
				album.setAlbumId(albumId);
				album.setCount(count);
				album.setName(name);
				album.setImgURL(imgs);
				albums.add(album);
			}
			return albums;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return albums;
	}
	
	/**
	 * 返回史地界索引
	 * 
	 * @param json
	 * @return
	 */
	public static HashMap<String, Object> decodeLatestNews(String json){
		// Items are stored under "item" (singular), not "items" as in the other paged decoders, so
		// callers must use that key.
		HashMap<String, Object> map = new HashMap<String, Object>();
		try {
			JSONObject jsonObject = new JSONObject(json);
			int errorCode = jsonObject.optInt("errorCode");
			String errorMsg = jsonObject.optString("errorMsg");
			int pageNum = jsonObject.optInt("pageNum");
			int pageSize = jsonObject.optInt("pageSize");
			int pageCount = jsonObject.optInt("pageCount");
			int count = jsonObject.optInt("count");
			JSONArray jsonArray = jsonObject.optJSONArray("dataList");
			// Entries are plain maps with keys id, icon, title, readLevel and saveDate rather than
			// model objects.
			ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
			for (int i = 0; jsonArray != null && i < jsonArray.length(); i ++) {
				JSONObject item = jsonArray.getJSONObject(i);
				int id = item.optInt("id");
				String icon = item.optString("icon");
				String title = item.optString("title");
				int readLevel = item.optInt("readLevel");
				String saveDate = item.optString("saveDate");
				HashMap<String, Object> headItem = new HashMap<String, Object>();
				headItem.put("id", id);
				headItem.put("icon", icon);
				headItem.put("title", title);
				headItem.put("readLevel", readLevel);
				headItem.put("saveDate", saveDate);
				list.add(headItem);
			}
			map.put("errorCode", errorCode);
			map.put("errorMsg", errorMsg);
			map.put("pageNum", pageNum);
			map.put("pageSize", pageSize);
			map.put("pageCount", pageCount);
			map.put("count", count);
			map.put("item", list);
			return map;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return map;
	}
	
	/**
	 * 解析返回的产品分类信息
	 * 
	 * @param json
	 * @return
	 */
	public static HashMap<String, Object> decodeCategories(String json){
		// Categories come back flat. parentId, levelId and isLeaf are copied as plain ints, and no
		// tree is built from them.
		HashMap<String, Object> map = new HashMap<String, Object>();
		try {
			JSONObject jsonObject = new JSONObject(json);
			int errorCode = jsonObject.optInt("errorCode");
			String errorMsg = jsonObject.optString("errorMsg");
			JSONArray jsonArray = jsonObject.optJSONArray("dataList");
			ArrayList<ProductCategory> categories = new ArrayList<ProductCategory>();
			for (int i = 0; jsonArray != null && i < jsonArray.length(); i ++ ) {
				ProductCategory category = new ProductCategory();
				JSONObject item = jsonArray.getJSONObject(i);
				int parentId = item.optInt("parentId");
				String categoryName = item.optString("categoryName");
				int levelId = item.optInt("levelId");
				// isLeaf is kept as the integer sent by the server and is not turned into a
				// boolean.
				int isLeaf = item.optInt("isLeaf");
				int categoryId = item.optInt("categoryId");
				String categoryImage = item.optString("categoryImage");
				String saveDate = item.optString("saveDate");
				String modifyDate = item.optString("modifyDate");
				int sortNum = item.optInt("sortNum");
				category.setParentId(parentId);
				category.setCategoryName(categoryName);
				category.setLevelId(levelId);
				category.setIsLeaf(isLeaf);
				category.setCategoryId(categoryId);
				category.setCategoryImage(categoryImage);
				category.setSaveDate(saveDate);
				category.setModifyDate(modifyDate);
				category.setSortNum(sortNum);
				categories.add(category);
			}
			map.put("errorCode", errorCode);
			map.put("errorMsg", errorMsg);
			map.put("items", categories);
			return map;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return map;
	}
	
	/**
	 * 解析返回的所有Navigate对象
	 * 
	 * @param json
	 * @return
	 */
	public static HashMap<String, Object> decodeAllNavigate(String json){
		// Navigation entries are copied in array order. The "sort" value is stored but the list is
		// not sorted by it.
		HashMap<String, Object> map = new HashMap<String, Object>();
		try {
			JSONObject jsonObject = new JSONObject(json);
			int errorCode = jsonObject.optInt("errorCode");
			String errorMsg = jsonObject.optString("errorMsg");
			JSONArray jsonArray = jsonObject.optJSONArray("dataList");
			ArrayList<Navigate> navigates = new ArrayList<Navigate>();
			for (int i = 0; jsonArray != null && i < jsonArray.length(); i ++) {
				Navigate navigate = new Navigate();
				JSONObject item = jsonArray.getJSONObject(i);
				int menuId = item.optInt("menuId");
				String icon = item.optString("icon");
				String focusIcon = item.optString("focusIcon");
				String title = item.optString("title");
				int sort = item.optInt("sort");
				navigate.setMenuId(menuId);
				navigate.setIcon(icon);
				navigate.setSort(sort);
				navigate.setTitle(title);
				navigate.setFocusIcon(focusIcon);
				navigates.add(navigate);
			}
			map.put("errorCode", errorCode);
			map.put("errorMsg", errorMsg);
			map.put("items", navigates);
			return map;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return map;
	}
	
	/*
	 * 解析连接
	 */
	
	public static HashMap<String, Object> decodeAllLink(String json, int type){
		// The type argument is not read from the JSON. It is stamped onto every Link, so one call
		// handles a single link type.
		HashMap<String, Object> map = new HashMap<String, Object>();
		try {
			JSONObject jsonObject = new JSONObject(json);
			int errorCode = jsonObject.optInt("errorCode");
			String errorMsg = jsonObject.optString("errorMsg");
			JSONArray jsonArray = jsonObject.optJSONArray("dataList");
			ArrayList<Link> links = new ArrayList<Link>();
			for (int i = 0; jsonArray != null && i < jsonArray.length(); i ++) {
				Link link = new Link();
				JSONObject item = jsonArray.getJSONObject(i);
				String itemIcon = item.optString("itemIcon");
				String itemTitle = item.optString("itemTitle");
				String itemUrl = item.optString("itemUrl");
				int itemSort = item.optInt("itemSort");
				// The JSON "id" becomes the Link's linkId. A missing id gives 0, so several links
				// can share that value.
				int id = item.optInt("id");
				link.setItemIcon(itemIcon);
				link.setItemTitle(itemTitle);
				link.setItemUrl(itemUrl);
				link.setItemSort(itemSort);
				link.setType(type);
				link.setLinkId(id);
				links.add(link);
			}
			map.put("errorCode", errorCode);
			map.put("errorMsg", errorMsg);
			map.put("items", links);
			// As in the other map decoders, a failing element produces an empty map rather than
			// the links read so far.
			return map;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return map;
	}

}
