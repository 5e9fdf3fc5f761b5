/*
 * Home screen with a login/logout button, a QR-scan button, an arc menu, and a list of navigation
 * entries topped by an ad carousel. Ads are first drawn from the local table. They are then
 * fetched from the server, stored in place of every local row, and drawn again. The navigation
 * list comes from BaseNavigateActivity's getAllNavigate and requestAllNavigate, and initNavigateUI
 * refreshes the adapter when that data changes. onResume re-checks the stored user so the login
 * icon matches the current state.
 */
package com.brimeria;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatec.R;
import com.soltanix.adapter.Skin5NavigateAdapter;
import com.soltanix.base.BaseNavigateActivity;
import com.soltanix.http.Client;
import com.soltanix.http.DodoInterface;
import com.soltanix.http.core.AsyncHttpResponseHandler;
import com.soltanix.http.core.RequestParams;
import com.soltanix.json.JSONParse;
import com.soltanix.pojo.Advertisment;
import com.soltanix.pojo.Navigate;
import com.soltanix.pojo.User;
import com.soltanix.utils.DoDoIntent;
import com.soltanix.utils.SystemUtil;
import com.soltanix.widget.RollViewPager;
import com.soltanix.widget.RollViewPagerScrollListener;
import com.soltanix.widget.arc.ArcMenu;
import com.soltanix.widget.water.XListView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class Skin5_1_HomeActivity extends BaseNavigateActivity implements XListView.IXListViewListener{
	ImageView right_button,right_button2;
	LinearLayout viewpager,pageno;
	private List<Advertisment> ads = new ArrayList<Advertisment>();
	XListView water;
	public  ArrayList<ImageView> images = new ArrayList<ImageView>(); 
	private ArrayList<View> dots = new ArrayList<View>();
	private Skin5NavigateAdapter adapter;
	private ArcMenu arcMenu;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.skin5_home);
		// title
		TextView title = (TextView) findViewById(R.id.title);
		title.setText("首页");
		
		right_button = (ImageView) findViewById(R.id.right_button);
		right_button.setImageResource(R.drawable.skin5_login_icon);
		
		right_button2 = (ImageView) findViewById(R.id.right_button2);
		right_button2.setImageResource(R.drawable.skin5_ercode_icon);

		
		arcMenu = (ArcMenu)findViewById(R.id.arc_menu);
		arcMenu.setVisibility(View.VISIBLE);
		
		// The carousel header is added to the list before setAdapter, which older Android list
		// views require for header views.
		View gridViewHeader = LayoutInflater.from(this).inflate(R.layout.skin5_advertisments, null);
		viewpager = (LinearLayout)gridViewHeader.findViewById(R.id.viewpager);
		pageno = (LinearLayout)gridViewHeader.findViewById(R.id.pageno);
		water = (XListView) findViewById(R.id.water);
		water.addHeaderView(gridViewHeader);
		super.onCreate(savedInstanceState);
		// navigates and getHelper come from BaseNavigateActivity.
		adapter = new Skin5NavigateAdapter(this, navigates,getHelper());
		water.setAdapter(adapter);
		water.setPullLoadEnable(false);
		water.setPullRefreshEnable(false);
		water.setXListViewListener(this);
		// Cached ads appear at once, before the network answer arrives.
		loadAdFromLocation();
		RequestParams params = new RequestParams();
		new Client().request(this,DodoInterface.HOME_VIEW_PAGER,params, new AsyncHttpResponseHandler(this,false) {
			@Override
			public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
				String json = new String(responseBody);
				List<Advertisment> list = JSONParse.decodeAdvertisment(json);
				try {
					// All stored ads are deleted, then each decoded ad is inserted. An
					// SQLException stops the loop and skips the redraw, leaving the old carousel
					// on screen.
					getHelper().getAdvertismentDataDao().deleteBuilder().delete();
					for (Advertisment ad : list) {
						getHelper().getAdvertismentDataDao().create(ad);
					}
					loadAdFromLocation();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}

			// On failure the cached carousel stays as it is.
			@Override
			public void onFailure(int statusCode) {
			}
		});
		super.getAllNavigate();
		super.requestAllNavigate();
		SystemUtil.initArcMenu(this, arcMenu);
	}

	/**
	 * With no stored user, this opens the login screen. Otherwise it deletes the stored user and
	 * checkUser swaps the icon back to login.
	 */
	public void onClickRightButton(View view) {
		User user = SystemUtil.getUser(this, getHelper());
		if(user==null){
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

	/**
	 * Because onResume calls this, returning from the login screen updates the icon without a
	 * restart.
	 */
	public void checkUser(){
		User user = SystemUtil.getUser(this, getHelper());
		if(user==null){
			right_button.setImageResource(R.drawable.skin5_login_icon);
		}else{
			right_button.setImageResource(R.drawable.logout);
		}
	}
	
	public void onClickRightButton2(View view){
		Intent intent = new Intent(this,DoDoIntent.INTENT.get(DoDoIntent.MIPCAACTIVITYCAPTURE));
		startActivity(intent);
	}
	
	@Override
	public void onClick(View v) {
	}
	
	/**
	 * The lists are cleared before the query, so a failed query leaves them empty and loadAd is
	 * not called.
	 */
	public void loadAdFromLocation(){
		try {
			ads.clear();
			images.clear();
			dots.clear();
			ads.addAll(getHelper().getAdvertismentDataDao().queryForAll());
			loadAd();
		} catch (SQLException e1) {
			e1.printStackTrace();
		}
	}
	/**
	 * One unchecked dot per ad goes into pageno, and the image URLs are collected in the same
	 * order. For example, 3 ads give 3 dots and 3 URLs, and the pager switches the dots between
	 * the checked and unchecked drawables.
	 */
	public void loadAd(){
		// Both containers are emptied first, so the second load after the network reply replaces
		// the pager rather than stacking a new one beside it.
		viewpager.removeAllViews();
		pageno.removeAllViews();
		ArrayList<String> urls = new ArrayList<String>();
		for (int i = 0; i < ads.size(); i++){  
			ImageView img = new ImageView(this);
			urls.add(ads.get(i).getFocusImgUrl());
			img.setImageResource(R.drawable.dot_unchecked);
			pageno.addView(img);
		}
		ArrayList<View> views = new ArrayList<View>();
		// These views are the dots just added, so their count equals ads.size().
		int count = pageno.getChildCount();
		for(int i = 0;i < count;i++){
			 views.add(pageno.getChildAt(i));
		}
		RollViewPager mViewPager = new RollViewPager(this,views,R.drawable.dot_checked,R.drawable.dot_unchecked,new RollViewPager.OnPagerClickCallback() {
			@Override
			public void onPagerClick(int position) {
			}
		},new RollViewPagerScrollListener(){
			@Override
			public void onPageChange(int position) {
			}
		});
		mViewPager.setUriList(urls);
		mViewPager.startRoll();
		viewpager.addView(mViewPager);
	}

	
	/**
	 * Reads the number from the contact_tel view and opens the dialer; ACTION_DIAL only pre-fills
	 * it and places no call.
	 */
	public void onTel(View view){
		TextView contact_tel = (TextView) findViewById(R.id.contact_tel);
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+contact_tel.getText().toString()));
		startActivity(intent);
	}

	@Override
	public void initNavigateUI() {
		adapter.notifyDataSetChanged();
	}

	/**
	 * Both pull actions re-request the navigation data, though both pulls are disabled in
	 * onCreate.
	 */
	@Override
	public void onRefresh() {
		requestAllNavigate();
	}

	@Override
	public void onLoadMore() {
		requestAllNavigate();
	}

	@Override
	protected void onResume() {
		super.onResume();
		checkUser();
	}
}
