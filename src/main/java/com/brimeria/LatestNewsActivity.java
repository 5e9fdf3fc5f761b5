/*
 * Shows a paged news list in an XListView and opens a tapped item's detail. onCreate binds the
 * adapter to the base class's items list before super.onCreate and the first loadLatest. onRefresh
 * and onLoadMore set pageNum and load again. onComplete, the base class's result hook, stops the
 * list's spinners and decides which pulls are allowed. showDetail hands the rich text and title to
 * the browser activity.
 */
package com.brimeria;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.zaltatec.R;
import com.soltanix.adapter.Skin5LatestNewsAdapter;
import com.soltanix.base.BaseLatestNewsActivity;
import com.soltanix.utils.DoDoIntent;
import com.soltanix.utils.SystemUtil;
import com.soltanix.widget.xlist.XListView;

import java.util.HashMap;

/**
 * skin 4 最新动态：分页的新闻列表，点一条打开新闻详情。
 */
public class LatestNewsActivity extends BaseLatestNewsActivity implements XListView.IXListViewListener {
	Skin5LatestNewsAdapter adapter;
	ProgressBar loading;
	XListView xlist;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.xlistview_layout);

		loading = (ProgressBar) findViewById(R.id.loading);
		xlist = (XListView) findViewById(R.id.xlist);
		xlist.setXListViewListener(this);
		// Both pulls stay off until the first load finishes; onComplete turns them on.
		xlist.setPullLoadEnable(false);
		xlist.setPullRefreshEnable(false);
		adapter = new Skin5LatestNewsAdapter(this, items);
		xlist.setAdapter(adapter);

		super.onCreate(savedInstanceState);
		super.loadLatest();

		xlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Headers count as list positions, so they are subtracted to index items; with one
				// header, tapping position 1 reads items[0].
				HashMap<String, Object> news = items.get(position - xlist.getHeaderViewsCount());
				loadDetail((Integer) news.get("id"), (String) news.get("title"));
			}
		});
	}

	@Override
	public void onRefresh() {
		pageNum = 1;
		super.loadLatest();
	}

	@Override
	public void onLoadMore() {
		pageNum++;
		super.loadLatest();
	}

	@Override
	public void onComplete(boolean isOk) {
		loading.setVisibility(View.GONE);
		xlist.stopLoadMore();
		xlist.stopRefresh();
		if (isOk) {
			xlist.setRefreshTime(SystemUtil.getNowTime());
			xlist.setPullRefreshEnable(true);
			// 已到最后一页时隐藏底部的加载按钮
			xlist.setPullLoadEnable(pageNum < pageCount);
			adapter.notifyDataSetChanged();
		} else {
			// On failure both pulls are enabled again so the user can retry.
			xlist.setPullLoadEnable(true);
			xlist.setPullRefreshEnable(true);
		}
	}

	@Override
	public void showDetail(String rich, String title) {
		Intent intent = new Intent(this, DoDoIntent.INTENT.get(DoDoIntent.WEBBROWSERACTIVITY));
		intent.putExtra("rich", rich);
		intent.putExtra("title", title);
		intent.putExtra("navigate", navigate);
		startActivity(intent);
	}
}
