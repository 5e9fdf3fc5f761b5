/*
 * Base for screens that list album categories. loadAlumb requests DodoInterface.ALBUM_CATEGORY
 * with no parameters, decodes the reply with JSONParse.decodeAlbums into the public albums list
 * and reports through the subclass's onComplete.
 */
package com.soltanix.base;

import android.os.Bundle;

import com.soltanix.http.DodoInterface;
import com.soltanix.http.core.AsyncHttpResponseHandler;
import com.soltanix.http.core.RequestParams;
import com.soltanix.json.JSONParse;
import com.soltanix.pojo.AlbumCategory;

import java.util.ArrayList;

import org.apache.http.Header;

public abstract class BaseAlbumCategoryActivity extends BaseActivity{
	public ArrayList<AlbumCategory> albums = new ArrayList<AlbumCategory>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	public void loadAlumb(){
		RequestParams params = new RequestParams();
		client.request(this, DodoInterface.ALBUM_CATEGORY, params, new AsyncHttpResponseHandler(this,false) {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] response) {
				String json = new String(response);
				ArrayList<AlbumCategory> newAlbums = JSONParse.decodeAlbums(json);
				// Clearing and refilling keeps the same list object, so an adapter holding albums
				// sees the new data. On failure the old contents stay.
				albums.clear();
				albums.addAll(newAlbums);
				onComplete(true);
			}
			
			@Override
			public void onFailure(int statusCode) {
				onComplete(false);
			}
		});
	}
	
	public abstract void onComplete(boolean success);
}
