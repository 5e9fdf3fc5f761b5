/*
 * Base for paged download-file lists. loadFiles sends pageNum and pageSize to
 * DodoInterface.DOWNLOAD, stores the server's pageCount, merges the returned items into files and
 * then calls the subclass's onComplete.
 */
package com.soltanix.base;

import android.os.Bundle;

import com.soltanix.http.DodoInterface;
import com.soltanix.http.core.AsyncHttpResponseHandler;
import com.soltanix.http.core.RequestParams;
import com.soltanix.json.JSONParse;
import com.soltanix.pojo.DownloadFile;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.Header;

public abstract class BaseDownloadActivity extends BaseActivity{
	public ArrayList<DownloadFile> files = new ArrayList<DownloadFile>();
	/**
	 * One-based and read as is by loadFiles, so the caller sets it beforehand: 1 for a refresh, a
	 * higher page to load more.
	 */
	public int pageNum = 1;
	public int pageSize = 20;
	public int pageCount;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	public void loadFiles(){
		RequestParams params = new RequestParams();
		params.put("pageNum", String.valueOf(pageNum));
    	params.put("pageSize", String.valueOf(pageSize));
		client.request(this, DodoInterface.DOWNLOAD, params, new AsyncHttpResponseHandler(this,false) {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] response) {
				String json = new String(response);
				HashMap<String,Object> map = JSONParse.decodeDownload(json);
				// Unboxing throws if the decoded map has no "pageCount" entry.
				pageCount = (Integer) map.get("pageCount");
				ArrayList<DownloadFile> filesItems = (ArrayList<DownloadFile>) map.get("items");
				// Page 1 replaces the list and any later page is appended. With pageSize 20 and
				// full pages, a successful page 3 brings files from 40 to 60.
				if(pageNum == 1){
					files.clear();
					files.addAll(filesItems);
				}else{
					files.addAll(files.size(),filesItems);
				}
				onComplete(true);
			}
			
			@Override
			public void onFailure(int statusCode) {
				// the next load-more asks for the failed page again
				if(pageNum > 1) pageNum--;
				onComplete(false);
			}
		});
	}
	
	public abstract void onComplete(boolean success);
}
