/*
 * Pages through the photos of one album taken from the launching intent. loadPhotos sends the
 * album id with pageNum and pageSize. Page 1 replaces the photos list, later pages append to it,
 * and onComplete then reports the outcome. A subclass drives paging by setting pageNum before each
 * call.
 */
package com.soltanix.base;

import android.os.Bundle;

import com.soltanix.http.DodoInterface;
import com.soltanix.http.core.AsyncHttpResponseHandler;
import com.soltanix.http.core.RequestParams;
import com.soltanix.json.JSONParse;
import com.soltanix.pojo.AlbumCategory;
import com.soltanix.pojo.Photo;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.Header;

public abstract class BasePhotoActivity extends BaseActivity {
	public int pageNum = 1; // 请求页码
	public int pageSize = 20; // 请求大小
	public int pageCount; // 集合总数
	/**
	 * Read in onCreate, and loadPhotos dereferences it, so the activity needs an album extra.
	 */
	AlbumCategory category;
	public ArrayList<Photo> photos = new ArrayList<Photo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		category = (AlbumCategory) getIntent().getSerializableExtra("album");
		super.onCreate(savedInstanceState);
	}

	public abstract void onComplete(boolean succeed);

	/**
	 * 加载相册
	 */
	public void loadPhotos() {
		RequestParams params = new RequestParams();
		params.put("categoryId", String.valueOf(category.getAlbumId()));
		params.put("pageNum", String.valueOf(pageNum));
		params.put("pageSize", String.valueOf(pageSize));
		client.request(this, DodoInterface.ALBUM_CATEGORY_CONTAINT_ITEMS,
				params, new AsyncHttpResponseHandler(this, false) {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String json = new String(responseBody);
						HashMap<String, Object> map = JSONParse.decodePhotos(json);
						// A null or empty decoded map counts as failure and leaves both the list
						// and pageCount untouched.
						if (map != null && map.size() > 0) {
							pageCount = (Integer) map.get("pageCount");
							ArrayList<Photo> photoItems = (ArrayList<Photo>) map
									.get("items");
							// Example: pageNum 1 with 20 items leaves 20 photos, and pageNum 2
							// with 20 more leaves 40 in order.
							if (pageNum == 1) {
								photos.clear();
								photos.addAll(photoItems);
							} else {
								photos.addAll(photos.size(), photoItems);
							}
							onComplete(true);
						} else {
							onComplete(false);
						}
					}

					@Override
					public void onFailure(int statusCode) {
						// the next load-more asks for the failed page again
						if (pageNum > 1) pageNum--;
						// This runs after the rollback, so a subclass reading pageNum sees the
						// page to retry.
						onComplete(false);
					}
				});
	}
}
