package com.soltanix.json;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.soltanix.pojo.AlbumCategory;
import com.soltanix.pojo.DownloadFile;
import com.soltanix.pojo.LatestNews;
import com.soltanix.pojo.Product;
import com.soltanix.pojo.User;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** The decoders' rules on good, partial and broken replies, as their comments state. */
public class JSONParseTest {

	@Test
	public void pagedListNamesFilesByTheirUrlAndABadItemEmptiesTheMap() {
		HashMap<String, Object> page = JSONParse.decodeDownload("{\"pageNum\":2,\"pageCount\":3,\"dataList\":["
				+ "{\"id\":7,\"name\":\"Q1\",\"fileURL\":\"http://h/files/Report.PDF\"},{\"name\":\"readme\",\"fileURL\":\"none\"}]}");
		assertEquals(2, page.get("pageNum"));
		assertEquals(3, page.get("pageCount"));
		@SuppressWarnings("unchecked")
		List<DownloadFile> files = (List<DownloadFile>) page.get("items");
		assertEquals("Q1.pdf", files.get(0).getName());
		assertEquals("readme", files.get(1).getName());

		assertTrue(JSONParse.decodeShops("{\"pageCount\":1,\"dataList\":[{\"name\":\"A\"},5]}").isEmpty());
		assertTrue(JSONParse.decodeProduct("not json").isEmpty());
	}

	/** An error reply holds no list: the decoders keep its code and message and give no items. */
	@Test
	public void errorRepliesWithoutAListKeepTheirCodeAndGiveNoItems() {
		String error = "{\"errorCode\":1,\"errorMsg\":\"暂无数据\"}";
		for (HashMap<String, Object> reply : Arrays.asList(JSONParse.decodeShops(error), JSONParse.decodeDownload(error),
				JSONParse.decodeProduct(error), JSONParse.decodeLatestNews(error), JSONParse.decodeCategories(error),
				JSONParse.decodeAllNavigate(error), JSONParse.decodeAllLink(error, 1))) {
			assertEquals(1, reply.get("errorCode"));
			assertEquals("暂无数据", reply.get("errorMsg"));
			assertTrue(((List<?>) reply.get(reply.containsKey("item") ? "item" : "items")).isEmpty());
		}
		assertTrue(((List<?>) JSONParse.decodePhotos(error).get("items")).isEmpty());
		assertTrue(JSONParse.decodeAlbums(error).isEmpty());
		assertTrue(JSONParse.decodeAdvertisment(error).isEmpty());
	}

	@Test
	public void searchRowsFollowTheirTypeAndAnEntryWithoutObjectEndsTheList() {
		ArrayList<HashMap<String, Object>> rows = JSONParse.decodeSearch("{\"dataList\":["
				+ "{\"type\":1,\"object\":\"{\\\"title\\\":\\\"关于我们\\\",\\\"menuId\\\":6}\"},"
				+ "{\"type\":2,\"object\":\"{\\\"productId\\\":3,\\\"name\\\":\\\"A1\\\"}\"},"
				+ "{\"type\":3,\"object\":\"{\\\"fileId\\\":4,\\\"title\\\":\\\"公告\\\"}\"},"
				+ "{\"type\":4,\"object\":\"{\\\"id\\\":5,\\\"fileURL\\\":\\\"http://h/a.doc\\\"}\"},"
				+ "{\"type\":9,\"object\":\"{}\"},{\"type\":2},{\"type\":3,\"object\":\"{}\"}]}");
		assertEquals(5, rows.size());
		assertEquals("关于我们", rows.get(0).get("title"));
		assertEquals(6, rows.get(0).get("menuId"));
		assertNull(rows.get(0).get("obj"));
		Product product = (Product) rows.get(1).get("obj");
		assertEquals(3, product.getProductId());
		assertTrue(Double.isNaN(product.getPrice()));
		assertEquals("公告", ((LatestNews) rows.get(2).get("obj")).getTitle());
		assertEquals("http://h/a.doc", ((DownloadFile) rows.get(3).get("obj")).getFileURL());
		assertTrue(rows.get(4).containsKey("obj"));
		assertNull(rows.get(4).get("obj"));

		assertTrue(JSONParse.decodeSearch("{}").isEmpty());
	}

	@Test
	public void loginFillsDefaultsWhileRegisterNeedsTheIds() {
		HashMap<String, Object> login = JSONParse.decodeLogin("{\"errorCode\":1,\"errorMsg\":\"密码错误\"}");
		assertEquals(1, login.get("errorCode"));
		assertEquals("", ((User) login.get("user")).getUserName());
		assertTrue(JSONParse.decodeLogin("<html>").isEmpty());

		assertTrue(JSONParse.decodeRegister("{\"errorCode\":0,\"userLevel\":1,\"userName\":\"li\"}").isEmpty());
		HashMap<String, Object> register = JSONParse
				.decodeRegister("{\"errorCode\":0,\"userId\":9,\"userLevel\":1,\"userName\":\"li\"}");
		assertEquals("li", ((User) register.get("user")).getUserName());
	}

	@Test
	public void albumsReadTheirCountAndImagesAndKeepThoseBeforeABadItem() {
		ArrayList<AlbumCategory> albums = JSONParse.decodeAlbums("{\"dataList\":["
				+ "{\"albumId\":1,\"name\":\"环境\",\"count\":3,\"imgURL\":\"a.jpg,b.jpg,\"},{\"albumId\":2},\"x\",{\"albumId\":4}]}");
		assertEquals(2, albums.size());
		assertEquals(3, albums.get(0).getCount());
		assertArrayEquals(new String[] { "a.jpg", "b.jpg" }, albums.get(0).getImgURL());
		assertArrayEquals(new String[] { "" }, albums.get(1).getImgURL());
	}

	@Test
	public void shortRepliesFallBackToDefaults() {
		HashMap<String, Object> feedBack = JSONParse.decodeFeedBack("{\"errorCode\":2}");
		assertEquals(2, feedBack.get("errorCode"));
		assertEquals("", feedBack.get("errorMessage"));
		assertTrue(JSONParse.decodeFeedBack("").isEmpty());

		assertTrue(JSONParse.decodePay("{\"success\":true}"));
		assertFalse(JSONParse.decodePay("{}"));
		assertFalse(JSONParse.decodePay("error"));

		assertEquals(0, JSONParse.decodePhotos("{\"dataList\":[]}").get("pageCount"));
		assertNull(JSONParse.decodeCompany("broken").getAddress());
	}
}
