/*
 * Base for news screens, with two requests. loadLatest fetches one page of news for the current
 * navigate entry's menu id, merges it into items and reports through onComplete. loadDetail
 * fetches one article's rich content and passes it to showDetail.
 */
package com.soltanix.base;

import android.os.Bundle;

import com.soltanix.http.DodoInterface;
import com.soltanix.http.core.AsyncHttpResponseHandler;
import com.soltanix.http.core.RequestParams;
import com.soltanix.json.JSONParse;
import com.soltanix.utils.SystemUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.Header;

public abstract class BaseLatestNewsActivity extends BaseActivity{
	public int pageNum = 1;
	public int pageSize = 20;
	public int pageCount;
	public int menuId;
	public ArrayList<HashMap<String,Object>> items = new ArrayList<HashMap<String,Object>>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	/**
	 * The title is passed through unchanged so showDetail can show it with the fetched content. A
	 * failed request calls nothing, so the subclass hears back only on success.
	 */
	public void loadDetail(int newsId,final String title){
		RequestParams params = new RequestParams();
    	params.put("newsId", String.valueOf(newsId));
    	
    	client.request(this, DodoInterface.NEWS_DETAIL, params, new AsyncHttpResponseHandler(this,true) {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] response) {
				String json = new String(response);
				String rich = JSONParse.decodeNewsDetail(json);
				showDetail(rich,title);
			}
			@Override
			public void onFailure(int statusCode) {}
		});
	}
	
	
	public void loadLatest(){
		RequestParams params = new RequestParams();
    	params.put("pageNum", String.valueOf(pageNum));
    	params.put("pageSize", String.valueOf(pageSize));
    	// navigate is inherited, not set here, and must be non-null when this runs.
    	params.put("menuId", String.valueOf(navigate.getMenuId()));
    	
    	client.request(this, DodoInterface.LATEST_NEWS, params, new AsyncHttpResponseHandler(this,false) {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] response) {
				String json = new String(response);
				HashMap<String,Object> map = JSONParse.decodeLatestNews(json);
				int errorCode = (Integer) map.get("errorCode");
				String errorMsg = (String) map.get("errorMsg");
				// A nonzero error code is shown as a toast and then routed through onFailure, so
				// it also rolls back pageNum and reports onComplete(false).
				if(errorCode != 0){
					SystemUtil.toast(BaseLatestNewsActivity.this, errorMsg);
					onFailure(statusCode);
					return;
				}
				pageCount = (Integer) map.get("pageCount");
				
				// The page's rows sit under the key "item". Page 1 replaces items and later pages
				// append in the order the server returned them.
				ArrayList<HashMap<String,Object>> newItems = (ArrayList<HashMap<String, Object>>) map.get("item");
				if(pageNum == 1){
					items.clear();
					items.addAll(newItems);
				}else{
					items.addAll(items.size(),newItems);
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
	public abstract void showDetail(String rich,String title);

}
