/*
 * Runs a keyword search and flattens the decoded groups into one results list for the subclass.
 * Each decoded map carries a type and an obj. When obj is a list, every element becomes its own
 * SearchResult with that type. Otherwise a single SearchResult also gets a title, content and an
 * optional menu id. onComplete runs after a successful response, while failure only clears the
 * list.
 */
package com.soltanix.base;

import android.os.Bundle;

import com.soltanix.http.DodoInterface;
import com.soltanix.http.core.AsyncHttpResponseHandler;
import com.soltanix.http.core.RequestParams;
import com.soltanix.json.JSONParse;
import com.soltanix.pojo.SearchResult;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.Header;

public abstract class BaseSearchActivity extends BaseActivity {
	public ArrayList<SearchResult> results = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	public abstract void onComplete();
	/**
	 * 按照关键字进行搜索
	 */
	public void search(String keyword) {
		RequestParams params=new RequestParams();
		params.put("keyWord", keyword);
		client.request(this, DodoInterface.INNER_SEARCH, params,
				new AsyncHttpResponseHandler(this,true) {
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						// Cleared first, so a new search never keeps hits from an earlier keyword.
						results.clear();
						ArrayList<HashMap<String, Object>> array = JSONParse
								.decodeSearch(new String(responseBody));
						for (HashMap<String, Object> map : array) {
							int type = (Integer) map.get("type");
							Object obj = map.get("obj");
							// Example: a group of type 2 whose obj is a list of three items adds
							// three results, each with type 2 but no title or content.
							if (obj instanceof ArrayList) {
								for (int i = 0; i < ((ArrayList<?>) obj)
										.size(); i++) {
									SearchResult result = new SearchResult();
									result.setObj(((ArrayList<?>) obj).get(i));
									result.setType(type);
									results.add(result);
								}
							} else {
								SearchResult result = new SearchResult();
								result.setObj(obj);
								result.setType(type);
								result.setTitle((String) (map.get("title")));
								result.setContent((String) (map.get("content")));
								// menuId is set only when present; otherwise the result keeps its
								// default.
								if (map.get("menuId") != null) {
									result.setMenuId((Integer) map.get("menuId"));
								}
								results.add(result);
							}
						}
						onComplete();
					}

					// Failure empties the list without calling onComplete, so nothing redraws it.
					public void onFailure(int statusCode) {
						results.clear();
					}
				});
	}

	
}
