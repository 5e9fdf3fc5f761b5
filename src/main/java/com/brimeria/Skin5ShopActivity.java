/*
 * Lists shops in four pager tabs, one fragment per entry of scopes, inside the inherited view
 * pager. Each fragment gets its own request parameters, built in initFragment from the device
 * location and the current keyword. onSearch and onPageChange push the stored keyword to the
 * fragment on the current page.
 */
package com.brimeria;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltatec.R;
import com.soltanix.base.BaseViewpagerActivity;
import com.soltanix.http.core.RequestParams;
import com.soltanix.pojo.Navigate;
import com.soltanix.utils.SystemUtil;
import com.soltanix.widget.arc.ArcMenu;

public class Skin5ShopActivity extends BaseViewpagerActivity {

	private int pageSize = 10;
	private String[] local;
	/**
	 * One tab per value. Scope 0 builds a tab without coordinates, and each other value is sent as
	 * the scope along with the device's coordinates.
	 */
	private int[] scopes = { 0, 500, 1000, 5000 };
	private EditText keyword;
	/**
	 * Starts empty, so the first requests carry no keyword; onSearch overwrites it and
	 * onPageChange reuses the last value.
	 */
	private String keywordStr = "";
	
	TextView title;
	
	ImageView right_button;
	
	ArcMenu arcMenu;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.skin5_shop);

		Navigate navigate = (Navigate) this.getIntent().getSerializableExtra("navigate");
		title = (TextView) findViewById(R.id.title);
		title.setText(navigate.getTitle());
		
		// local is filled before initWidget(); initFragment reads local[0] as longitude and
		// local[1] as latitude for every nonzero scope.
		local = SystemUtil.getLocal(this);
		
		keyword = (EditText) findViewById(R.id.keyword);

		initWidget();
		
		right_button = (ImageView) findViewById(R.id.right_button);
		right_button.setImageResource(R.drawable.skin5_title_tag);
		
		RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		rl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		
		right_button.setLayoutParams(rl);
		
		arcMenu = (ArcMenu) findViewById(R.id.arc_menu);
		SystemUtil.initArcMenu(this, arcMenu);
		arcMenu.setVisibility(View.VISIBLE);
		
	}

	public void onSearch(View view) {
		keywordStr = keyword.getText().toString();
		((Skin5ShopListFragment) fragments.get(currIndex)).onSearch(keywordStr);
	}
	
	public void onClickRightButton(View view) {
		finish();
	}

	@Override
	public void initFragment() {

		for (int scope : scopes) {

			RequestParams params = new RequestParams();
			// 0.5公里 1公里 5公里
			params.put("pageSize", String.valueOf(pageSize));
			// For scope 0 both coordinates are sent empty; for scope 1000 they are local[0] and
			// local[1], with scope "1000".
			params.put("longitude", scope == 0 ? "" : local[0]);
			params.put("latitude", scope == 0 ? "" : local[1]);
			params.put("scope", String.valueOf(scope));
			params.put("keyWord", keywordStr);

			Skin5ShopListFragment fragment = new Skin5ShopListFragment(this,
					params);
			fragments.add(fragment);

		}

	}

	@Override
	public int getSize() {
		// Returns four, one page per scope.
		return scopes.length;
	}

	/**
	 * Switching pages re-runs the new page's search with the last keyword, so every tab shows
	 * results for the same text.
	 */
	@Override
	public void onPageChange(int currIndex) {
		((Skin5ShopListFragment) fragments.get(currIndex)).onSearch(keywordStr);
	}
}
