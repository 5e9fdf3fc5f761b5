/*
 * Paged news list. The base class fetches pages of items into a shared list of maps, and
 * onComplete resets the list's pull gestures and refreshes the adapter. Refresh resets the page
 * number to 1 and load-more advances it; both then call loadLatest. Tapping an item asks the base
 * class for its detail, which comes back through showDetail and opens a web browser screen.
 */
package com.brimeria;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zaltatec.R;
import com.soltanix.adapter.Skin5LatestNewsAdapter;
import com.soltanix.base.BaseLatestNewsActivity;
import com.soltanix.utils.DoDoIntent;
import com.soltanix.utils.SystemUtil;
import com.soltanix.widget.xlist.XListView;

import java.util.HashMap;

public class Skin5LatestNewsActivity extends BaseLatestNewsActivity implements XListView.IXListViewListener {

	Skin5LatestNewsAdapter adapter;
	ProgressBar loading;
	XListView xlist;
	ImageView right_button;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.skin5_xlistview_layout);
		
		loading = (ProgressBar) findViewById(R.id.loading);
		xlist = (XListView) findViewById(R.id.xlist);
		xlist.setXListViewListener(this);
		// items belongs to the base class and is wrapped before super.onCreate, so the adapter
		// sees rows as the base class fills them.
		adapter = new Skin5LatestNewsAdapter(this, items);
		xlist.setAdapter(adapter);
		
		super.onCreate(savedInstanceState);
		super.loadLatest();
		xlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Each row is a map whose "id" must hold an Integer and whose "title" must hold a
				// String; the position is offset by header rows.
				HashMap<String,Object> news = items.get(position - xlist.getHeaderViewsCount());
				int newsId = (Integer) news.get("id");
				String title = (String) news.get("title");
				loadDetail(newsId,title);
			}
		});
		
		right_button = (ImageView)findViewById(R.id.right_button);
		right_button.setImageResource(R.drawable.skin5_title_tag);
		
		// The right button's layout params are replaced, so it sits at wrap_content size against
		// the parent's right edge.
		RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		rl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		right_button.setLayoutParams(rl);
		
		arcMenu.setVisibility(View.VISIBLE);
	}
	
	public void onClickRightButton(View view){
		finish();
	}
	
	@Override
	public void onRefresh() {
		// Refresh restarts at page 1; load-more asks for the next page.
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
		// The spinner and any running pull animations stop on both success and failure.
		loading.setVisibility(View.GONE);
		xlist.stopLoadMore();
		xlist.stopRefresh();
		if(isOk){
			xlist.setRefreshTime(SystemUtil.getNowTime());
			xlist.setPullRefreshEnable(true);
			// Load-more turns off once the current page reaches the page count, e.g. pageNum 3 of
			// pageCount 3.
			if(pageNum >= pageCount){
				xlist.setPullLoadEnable(false);
			}else{
				xlist.setPullLoadEnable(true);
			}
			adapter.notifyDataSetChanged();
		}else{
			// On failure both gestures are turned on, so the user can retry either way.
			xlist.setPullLoadEnable(true);
			xlist.setPullRefreshEnable(true);
		}
	}
	
	@Override
	public void showDetail(String rich,String title) {
		// The rich text, the title and the current navigate all go as extras to the browser
		// screen.
		Intent intent = new Intent(this,DoDoIntent.INTENT.get(DoDoIntent.WEBBROWSERACTIVITY));
		intent.putExtra("rich",rich);
		intent.putExtra("title",title);
		intent.putExtra("navigate",navigate);
		startActivity(intent);
	}
}
