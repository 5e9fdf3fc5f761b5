/*
 * Loads shops one page at a time, using a fixed set of request parameters plus a keyword, and
 * shows them in a pull-to-refresh list whose rows open the company detail screen. onRefresh resets
 * to page 1 and onLoadMore moves to the next page, and both go through searchShop. The response
 * either replaces or extends items, then onComplete stops the list's spinners and decides whether
 * more pages can be loaded. The same parameter object is reused for every request, rewritten each
 * time with the current page and keyword.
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
import com.soltanix.adapter.ShopAdapter;
import com.soltanix.http.Client;
import com.soltanix.http.DodoInterface;
import com.soltanix.http.core.AsyncHttpResponseHandler;
import com.soltanix.http.core.RequestParams;
import com.soltanix.json.JSONParse;
import com.soltanix.pojo.Company;
import com.soltanix.utils.DoDoIntent;
import com.soltanix.utils.SystemUtil;
import com.soltanix.widget.xlist.XListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.Header;

public class ShopListFragment extends Fragment implements XListView.IXListViewListener {
	private Context context;
	private RequestParams params;
	private ProgressBar loading;
	private XListView xlist;
	/**
	 * The adapter shows this list, and it outlives the view, so a recreated view shows the shops
	 * already loaded.
	 */
	private ArrayList<Company> items = new ArrayList<Company>();
	private int pageNum;
	private int pageCount;
	private ShopAdapter adapter;
	/**
	 * Only the first view creation starts a load; later recreations keep the loaded items and just
	 * allow pull-to-refresh.
	 */
	private boolean isFirstLoad=true;


	private String keyword="";

	public ShopListFragment(Context context,RequestParams params) {
		this.context = context;
		this.params=params;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.shop_xlist, container, false);
		loading = (ProgressBar) view.findViewById(R.id.loading);
		xlist = (XListView) view.findViewById(R.id.xlist);
		// Both pull gestures stay off until the first response reaches onComplete.
		xlist.setPullLoadEnable(false);
		xlist.setPullRefreshEnable(false);
		xlist.setXListViewListener(this);
		adapter = new ShopAdapter(context, items);
		xlist.setAdapter(adapter);
		
		if(isFirstLoad){
			onRefresh();
			isFirstLoad=false;
			loading.setVisibility(View.VISIBLE);
		}else{
			xlist.setPullRefreshEnable(true);
		}
		
		xlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Header rows count in position, so they are subtracted; with one header, position
				// 1 is items[0].
				Company company = items.get(position - xlist.getHeaderViewsCount());
				Intent intent = new Intent(context, DoDoIntent.INTENT.get(DoDoIntent.COMPANYDETAILACTIVITY));
				intent.putExtra("company", company);
				context.startActivity(intent);
			}
		});

		return view;
	}

	/**
	 * 根据商铺名称查询商铺
	 */
	public void searchShop() {
		// pageNum and keyWord are written into the shared params on every call, overriding the
		// keyWord set when the fragment was built.
		params.put("pageNum", String.valueOf(pageNum));
		params.put("keyWord", keyword);
		Client client = new Client();
		client.request(context, DodoInterface.SHOP_SEARCH, params, new AsyncHttpResponseHandler(context, false) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				HashMap<String, Object> map = JSONParse.decodeShops(new String(responseBody));
				Integer errorCode = (Integer) map.get("errorCode");
				String errorMsg = (String) map.get("errorMsg");

				// errorCode 0 means success; any other value is shown as a toast with errorMsg.
				if (errorCode == 0) {
					pageCount = (Integer) map.get("pageCount");
					ArrayList<Company> newItems = (ArrayList<Company>) map.get("items");
					// Page 1 replaces the list, so a refresh or new keyword starts fresh, while
					// later pages are appended after the current items.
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

	
	public void onComplete(boolean isOk){
		loading.setVisibility(View.GONE);
		xlist.stopLoadMore();
		xlist.stopRefresh();
		if(isOk){
			xlist.setRefreshTime(SystemUtil.getNowTime());
			xlist.setPullRefreshEnable(true);
			// With pageCount 3, loading page 3 turns load-more off, while page 2 leaves it on.
			if(pageNum>=pageCount){
				xlist.setPullLoadEnable(false);
			}else{
				xlist.setPullLoadEnable(true);
			}
				
			adapter.notifyDataSetChanged();
			
		}else{
			// the next load-more asks for the failed page again
			if(pageNum > 1) pageNum--;
			xlist.setPullLoadEnable(true);
			xlist.setPullRefreshEnable(true);
		}
	}
	

	/**
	 * The keyword is stored so that later load-more requests keep filtering by it.
	 */
	public void onSearch(String keyword){
		this.keyword=keyword;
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
