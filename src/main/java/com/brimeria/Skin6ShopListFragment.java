/*
 * Shows a paged, keyword-searchable list of shops fetched from a remote search service, and opens
 * a shop's detail screen on tap. onRefresh and onLoadMore set pageNum and call searchShop, which
 * sends pageNum and the keyword through the shared params. The response handler replaces or
 * appends items and hands off to onComplete, which sets the list's pull controls from pageNum and
 * pageCount. items lives in the fragment, so it outlives each view the fragment builds, and only
 * the first view creation starts a fetch.
 */
package com.brimeria;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.zaltatec.R;
import com.soltanix.adapter.Skin6ShopAdapter;
import com.soltanix.http.Client;
import com.soltanix.http.DodoInterface;
import com.soltanix.http.core.AsyncHttpResponseHandler;
import com.soltanix.http.core.RequestParams;
import com.soltanix.json.JSONParse;
import com.soltanix.pojo.Company;
import com.soltanix.pojo.Navigate;
import com.soltanix.utils.DoDoIntent;
import com.soltanix.utils.SystemUtil;
import com.soltanix.widget.xlist.XListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.Header;

public class Skin6ShopListFragment extends Fragment implements
		XListView.IXListViewListener {

	/**
	 * 1-based page last requested; raised before a load-more request and lowered again by
	 * onComplete if that request fails.
	 */
	private int pageNum;
	/**
	 * Total pages reported by the last successful response; compared with pageNum to decide
	 * whether load-more stays on.
	 */
	private int pageCount;
	private XListView xlist;
	private Skin6ShopAdapter adapter;
	private ProgressBar loading;
	/**
	 * Lets only the first onCreateView start a fetch; later views rebind a new adapter to the
	 * items already held.
	 */
	private boolean isFirstLoad = true;
	private ArrayList<Company> items = new ArrayList<Company>();
	private String keyword = "";

	private Context context;
	/**
	 * Request parameters from the caller; searchShop writes pageNum and keyWord into this same
	 * object on every call.
	 */
	private RequestParams params;

	public Skin6ShopListFragment(Context context, RequestParams params) {
		this.context = context;
		this.params = params;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.skin6_shop_xlist, container,
				false);
		loading=(ProgressBar)view.findViewById(R.id.loading);
		xlist = (XListView) view.findViewById(R.id.xlist);
		// Both pull gestures start off; onComplete, or the else branch below, turns them on once
		// there is data to act on.
		xlist.setPullLoadEnable(false);
		xlist.setPullRefreshEnable(false);
		xlist.setXListViewListener(this);
		adapter = new Skin6ShopAdapter(context, items);
		xlist.setAdapter(adapter);
		if (isFirstLoad) {
			onRefresh();
			isFirstLoad = false;
			loading.setVisibility(View.VISIBLE);
		} else {
			xlist.setPullRefreshEnable(true);
		}
		xlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// List positions count header views, so the header count is subtracted to index
				// items; with one header, position 3 maps to items[2].
				Company company = items.get(position
						- xlist.getHeaderViewsCount());
				// 跳转
				Intent intent = new Intent(context,
						DoDoIntent.INTENT.get(DoDoIntent.COMPANYDETAILACTIVITY));
				intent.putExtra("company", company);
				Navigate navigate = new Navigate();
				navigate.setTitle("商户详情");
				intent.putExtra("navigate", navigate);
				context.startActivity(intent);
			}
		});
		return view;
	}

	/**
	 * 商户列表
	 */
	public void searchShop() {
		params.put("pageNum", String.valueOf(pageNum));
		params.put("keyWord", keyword);
		new Client().request(context, DodoInterface.SHOP_SEARCH, params,
				new AsyncHttpResponseHandler(context,false) {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						HashMap<String, Object> map = JSONParse
								.decodeShops(new String(responseBody));
						Integer errorCode = (Integer) map.get("errorCode");
						String errorMsg = (String) map.get("errorMsg");
						// Any nonzero errorCode shows the server's message and is handled as a
						// failed page.
						if (errorCode == 0) {
							pageCount = (Integer) map.get("pageCount");
							ArrayList<Company> newItems = (ArrayList<Company>) map
									.get("items");
							// Page 1 replaces the list so a refresh or new keyword drops old rows;
							// later pages append after the last row.
							if (pageNum == 1) {
								items.clear();
								items.addAll(newItems);
							} else {
								items.addAll(items.size(), newItems);
							}
							onComplete(true);
						} else {
							SystemUtil.toast(context, errorMsg);
							onComplete(false);
						}
					}

					@Override
					public void onFailure(int statusCode) {
						onComplete(false);
					}
				});
	}

	/**
	 * 请求完成
	 * 
	 * @param isOk
	 */
	public void onComplete(boolean isOk) {
		loading.setVisibility(View.GONE);
		xlist.stopLoadMore();
		xlist.stopRefresh();
		if (isOk) {
			xlist.setRefreshTime(SystemUtil.getNowTime());
			xlist.setPullRefreshEnable(true);
			// With pageCount 3, reaching page 3 turns load-more off; on page 2 it stays on.
			if (pageNum >= pageCount) {
				xlist.setPullLoadEnable(false);
			} else {
				xlist.setPullLoadEnable(true);
			}
			adapter.notifyDataSetChanged();

		} else {
			// the next load-more asks for the failed page again
			if (pageNum > 1) pageNum--;
			xlist.setPullLoadEnable(true);
			xlist.setPullRefreshEnable(true);
		}
	}

	/**
	 * 执行搜索
	 * 
	 * @param keyword
	 */
	public void onSearch(String keyword) {
		// A new keyword restarts at page 1 through onRefresh, so results replace the list instead
		// of extending it.
		this.keyword = keyword;
		onRefresh();
	}

	@Override
	public void onRefresh() {
		pageNum = 1;
		searchShop();
	}

	@Override
	public void onLoadMore() {
		pageNum++;
		searchShop();
	}
}
