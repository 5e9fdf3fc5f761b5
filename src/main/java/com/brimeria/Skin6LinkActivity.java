/*
 * Shows outside links in an XListView with both pull gestures turned off, using the links list
 * inherited from BaseOutLinkActivity. onCreate first shows the links the base class loads locally,
 * then asks it to request them from the server. initOutLinkUI and dispatchLink redraw the list and
 * hide the spinner. Tapping a row opens the web browser screen on that link's URL.
 */
package com.brimeria;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zaltatec.R;
import com.soltanix.adapter.Skin6OutLinkAdapter;
import com.soltanix.base.BaseOutLinkActivity;
import com.soltanix.pojo.Link;
import com.soltanix.utils.DoDoIntent;
import com.soltanix.utils.SystemUtil;
import com.soltanix.widget.xlist.XListView;

public class Skin6LinkActivity extends BaseOutLinkActivity {
	ProgressBar loading;
	XListView xlist;
	Skin6OutLinkAdapter adapter;
	
	RelativeLayout list_parent;
	View  main_panel,back_btn;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.skin6_xlistview_layout);
		
		loading = (ProgressBar) findViewById(R.id.loading);
		main_panel = findViewById(R.id.main_panel);
		back_btn = findViewById(R.id.back_btn);
		
		xlist = (XListView) findViewById(R.id.xlist);
		adapter = new Skin6OutLinkAdapter(this, links);
		xlist.setAdapter(adapter);
		// Pull-to-refresh and load-more are both off, so the list is filled only by the two loads
		// below.
		xlist.setPullLoadEnable(false);
		xlist.setPullRefreshEnable(false);
		super.onCreate(savedInstanceState);
		// getAllLink fills links, and dispatchLink shows that result before requestOutLinks
		// starts.
		super.getAllLink();
		dispatchLink();

		super.requestOutLinks();

		xlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// XListView counts header rows in the position, so they are subtracted before
				// indexing links.
				Link link = links.get(position - xlist.getHeaderViewsCount());
				Intent intent = new Intent(Skin6LinkActivity.this, DoDoIntent.INTENT.get(DoDoIntent.WEBBROWSERACTIVITY));
				intent.putExtra("url", link.getItemUrl());
				intent.putExtra("title", link.getItemTitle());
				intent.putExtra("navigate", navigate);
				
				startActivity(intent);
			}

		});

	}
	
	public void back(View view){
		finish();
	}

	/** 数据加载到UI */
	public void dispatchLink() {
		adapter.notifyDataSetChanged();
		loading.setVisibility(View.GONE);
	}

	/**
	 * Override that reuses dispatchLink to redraw the list and hide the spinner.
	 */
	@Override
	public void initOutLinkUI() {
		dispatchLink();

	}
	
	
	protected void onResume() {
		super.onResume();
		
		int left = (int) getResources().getDimension(R.dimen.skin6_panel_margin_left); 
		
		SystemUtil.intAnimation(false, main_panel, -500, left, 0, 0, 500,android.R.anim.accelerate_interpolator);
		SystemUtil.intAnimation(false, back_btn, 1220, left, 0, 0, 1000, android.R.anim.anticipate_overshoot_interpolator);
		
		
	}
}
