/*
 * Lists outside links and opens a tapped link's URL in the browser activity. The adapter wraps the
 * base class's links list before super.onCreate. The stored links are drawn at once, and
 * initOutLinkUI redraws the same list when the base calls it.
 */
package com.brimeria;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zaltatec.R;
import com.soltanix.adapter.Skin5OutLinkAdapter;
import com.soltanix.base.BaseOutLinkActivity;
import com.soltanix.pojo.Link;
import com.soltanix.utils.DoDoIntent;

/**
 * skin 4 友情链接：点一条在内置浏览器中打开它的网址。
 */
public class LinkActivity extends BaseOutLinkActivity {
	ListView list;
	Skin5OutLinkAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.listview_layout);

		list = (ListView) findViewById(R.id.list);
		adapter = new Skin5OutLinkAdapter(this, links);
		list.setAdapter(adapter);

		super.onCreate(savedInstanceState);
		// 先显示本地保存的链接，再向服务器请求最新的
		super.getAllLink();
		adapter.notifyDataSetChanged();
		super.requestOutLinks();

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Header rows are subtracted so the position indexes links.
				Link link = links.get(position - list.getHeaderViewsCount());
				Intent intent = new Intent(LinkActivity.this, DoDoIntent.INTENT.get(DoDoIntent.WEBBROWSERACTIVITY));
				intent.putExtra("url", link.getItemUrl());
				intent.putExtra("title", link.getItemTitle());
				intent.putExtra("navigate", navigate);
				startActivity(intent);
			}
		});
	}

	/**
	 * The layout's right button closes the page.
	 */
	public void onClickRightButton(View view) {
		finish();
	}

	@Override
	public void initOutLinkUI() {
		adapter.notifyDataSetChanged();
	}
}
