/*
 * Shows the navigation menu grid, with a title taken from the launching intent and a login or
 * logout button that reflects whether a user is stored. The grid adapter reads centerNavigates, a
 * copy of the navigates list inherited from BaseNavigateActivity. dispatchNavigate refreshes that
 * copy after the local load in onCreate and again from initNavigateUI. onResume replays the
 * slide-in animations, redraws the grid and refreshes the user state, so the button is current
 * after returning from the login screen.
 */
package com.brimeria;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltatec.R;
import com.soltanix.adapter.Skin6NavigateAdapter;
import com.soltanix.base.BaseNavigateActivity;
import com.soltanix.pojo.Navigate;
import com.soltanix.pojo.User;
import com.soltanix.utils.DoDoIntent;
import com.soltanix.utils.SystemUtil;

import java.util.ArrayList;

public class Skin6NavigateActivity extends BaseNavigateActivity {

	GridView gridview;
	ArrayList<Navigate> centerNavigates = new ArrayList<Navigate>();

	Skin6NavigateAdapter adapter;
	ProgressBar loading;
	FrameLayout back_btn;
	RelativeLayout main_panel;
	TextView title;
	
	TextView user_state_desc;
	ImageView user_state_icon;
	
	/**
	 * Empty override, so this listener does nothing.
	 */
	@Override
	public void onClick(View v) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// The fullscreen flag and the window feature are both set before setContentView.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.skin6_navigate_menus);
		
		main_panel = (RelativeLayout) findViewById(R.id.main_panel);
		back_btn = (FrameLayout) findViewById(R.id.back_btn);

		// Callers must pass a Navigate under "navigate". Without it nav is null and getTitle throws.
		Navigate nav = (Navigate) getIntent().getSerializableExtra("navigate");
		title = (TextView) findViewById(R.id.title);
		title.setText(nav.getTitle());
		
		
		user_state_icon = (ImageView)findViewById(R.id.user_state_icon);
		user_state_desc = (TextView)findViewById(R.id.user_state_desc);
		
		loading = (ProgressBar) findViewById(R.id.loading);

		gridview = (GridView) findViewById(R.id.gridview);
		// The adapter is bound to centerNavigates, not to navigates, so new data reaches the grid
		// only through dispatchNavigate.
		adapter = new Skin6NavigateAdapter(this, centerNavigates, getHelper());
		gridview.setAdapter(adapter);

		// Shows the locally loaded menus first, then asks the base class to request them from the
		// server.
		super.getAllNavigate();
		dispatchNavigate();

		super.requestAllNavigate();
	}
	
	
	
	public void loginOrLogout(View view){
		
		User user = SystemUtil.getUser(this, getHelper());
		
		// With no stored user the login screen is opened. Otherwise the stored user is deleted and
		// the button is redrawn at once.
		if(user == null){
			

			Intent intent = new Intent(this,DoDoIntent.INTENT.get(DoDoIntent.LOGINACTIVITY));
			Navigate navigate = new Navigate();
			navigate.setTitle("登录");
			intent.putExtra("navigate", navigate);
			startActivity(intent);
		}else{
			SystemUtil.delUser(this, getHelper());
			checkUser();
		}
	}
	
	public void checkUser(){
		
		User user = SystemUtil.getUser(this, getHelper());
		
		if(user == null){
			user_state_icon.setImageResource(R.drawable.skin6_login);
			user_state_desc.setText("登录");
		}else{
			user_state_icon.setImageResource(R.drawable.skin6_logout);
			user_state_desc.setText("注销");
		}
	}

	/** 添加数据 */
	public void dispatchNavigate() {
		// Clearing before addAll keeps repeated calls from duplicating entries.
		centerNavigates.clear();
		centerNavigates.addAll(navigates);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void initNavigateUI() {
		loading.setVisibility(View.GONE);
		dispatchNavigate();
	}
	
	public void back(View view){
		finish();
	}

	protected void onResume() {
		super.onResume();

		int left = (int) getResources().getDimension(R.dimen.skin6_panel_margin_left);

		SystemUtil.intAnimation(false, main_panel, -900, left, 0, 0, 500, android.R.anim.accelerate_interpolator);
		SystemUtil.intAnimation(false, back_btn, 1280, left, 0, 0, 500, android.R.anim.anticipate_overshoot_interpolator);

		// Redraws the grid on every resume, and checkUser updates the login state after returning
		// from the login screen.
		adapter.notifyDataSetChanged();
	
		checkUser();
	}
}
