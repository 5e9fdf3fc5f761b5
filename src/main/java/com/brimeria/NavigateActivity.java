/*
 * Lists the app's menu entries through an adapter on the base class's navigates list; the base
 * loads them and calls initNavigateUI to redraw. Both header buttons close the page, and onClick
 * is left empty.
 */
package com.brimeria;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatec.R;
import com.soltanix.adapter.Skin5NavigateAdapter;
import com.soltanix.base.BaseNavigateActivity;

/**
 * skin 4 菜单：列出所有模块，点一行打开该模块。
 */
public class NavigateActivity extends BaseNavigateActivity {
	ListView list;
	Skin5NavigateAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.listview_layout);
		super.onCreate(savedInstanceState);

		((TextView) findViewById(R.id.title)).setText("菜单");
		list = (ListView) findViewById(R.id.list);
		// getHelper comes from the base class and is handed to the adapter along with the shared
		// navigates list.
		adapter = new Skin5NavigateAdapter(this, navigates, getHelper());
		list.setAdapter(adapter);

		// 先显示本地保存的菜单，再向服务器请求最新的
		super.getAllNavigate();
		super.requestAllNavigate();
	}

	@Override
	public void initNavigateUI() {
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
	}

	/** 菜单页上的菜单按钮：收起菜单 */
	public void onClickLeftButton(View view) {
		finish();
	}

	public void onClickRightButton(View view) {
		finish();
	}
}
