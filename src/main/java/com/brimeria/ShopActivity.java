/*
 * Shows a tabbed list of shops, one tab per distance scope in scopes, inside the view pager that
 * BaseViewpagerActivity supplies. initFragment builds one ShopListFragment per scope, each with
 * its own request parameters. The keyword typed into the search box is kept in keywordStr. It is
 * pushed to whichever tab is current, both when search is tapped and whenever the page changes.
 */
package com.brimeria;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.zaltatec.R;
import com.soltanix.base.BaseViewpagerActivity;
import com.soltanix.http.core.RequestParams;
import com.soltanix.pojo.Navigate;
import com.soltanix.utils.SystemUtil;

public class ShopActivity extends BaseViewpagerActivity {
	TextView title;
	private int pageSize=10;
	/**
	 * Scope 0 sends empty coordinates, so that tab searches without location; the other scopes
	 * send the device position together with the scope value.
	 */
	private int[] scopes={0,500,1000,5000};
	private String[] local;
	private EditText keyword;
	private String keywordStr="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop);
		Navigate navigate = (Navigate) this.getIntent().getSerializableExtra("navigate");
		title = (TextView) findViewById(R.id.title);
		title.setText(navigate.getTitle());
		local=SystemUtil.getLocal(this);
		keyword=(EditText) findViewById(R.id.keyword);
		initWidget();
	}

	public void onSearch(View v){
		keywordStr=keyword.getText().toString();
		((ShopListFragment)fragments.get(currIndex)).onSearch(keywordStr);
	}
	
	public void onClickLeftButton(View v) {
		this.finish();
	}

	@Override
	public void initFragment() {
		for(int scope:scopes){
			RequestParams params=new RequestParams();
			params.put("pageSize", String.valueOf(pageSize));
			// local[0] is sent as longitude and local[1] as latitude.
			params.put("longitude", scope==0?"":local[0]);
			params.put("latitude", scope==0?"":local[1]);
			params.put("scope", String.valueOf(scope));
			// This is only the starting value, because ShopListFragment rewrites keyWord with its
			// own keyword before every request.
			params.put("keyWord", keywordStr);
			ShopListFragment fragment =new ShopListFragment(this,params);
			fragments.add(fragment);
		}
	}

	@Override
	public int getSize() {
		return scopes.length;
	}

	@Override
	public void onPageChange(int currIndex) {
		((ShopListFragment)fragments.get(currIndex)).onSearch(keywordStr);
	}
}
