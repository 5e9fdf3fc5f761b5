/*
 * Gives each screen an HTTP client and picks up the Navigate passed in the intent extra named
 * navigate. It shows that entry's title when the layout has a title view and sets up the arc menu
 * when the layout includes one.
 */
package com.soltanix.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.soltanix.http.Client;
import com.soltanix.pojo.Navigate;
import com.soltanix.sqlite.DataHelper;
import com.soltanix.utils.DoDoIntent;
import com.soltanix.utils.SystemUtil;
import com.soltanix.widget.arc.ArcMenu;
import com.zaltatec.R;
import com.j256.ormlite.android.apptools.OrmLiteBaseActivity;

/**
 * 所有页面的基类：数据库帮助类、网络请求、标题栏和 skin 5 的弧形菜单。
 * Subclasses set their content view before calling super.onCreate.
 */
public class BaseActivity extends OrmLiteBaseActivity<DataHelper> {
	protected Client client;
	protected Navigate navigate;
	protected ArcMenu arcMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		client = new Client();
		// A subclass may set navigate before calling super.onCreate, and then the intent extra is
		// not read.
		if (navigate == null) {
			navigate = (Navigate) getIntent().getSerializableExtra("navigate");
		}
		TextView title = (TextView) findViewById(R.id.title);
		if (title != null && navigate != null) {
			title.setText(navigate.getTitle());
		}
		arcMenu = (ArcMenu) findViewById(R.id.arc_menu);
		if (arcMenu != null) {
			SystemUtil.initArcMenu(this, arcMenu);
		}
	}

	/** 标题栏左按钮：打开导航菜单 */
	public void onClickLeftButton(View view) {
		Intent intent = new Intent(this, DoDoIntent.INTENT.get(DoDoIntent.NAVIGATEACTIVITY));
		// With CLEAR_TOP, an existing navigation screen in the back stack is brought forward and
		// the screens above it are closed.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
}
