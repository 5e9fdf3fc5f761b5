/*
 * Home screen with a rotating advertisement banner as the header of a navigation list, plus a
 * login/logout button and a scan button. Ads are shown first from the local database. The server's
 * list then replaces every stored row, and the banner is rebuilt from the database again, so the
 * banner only ever reads the database. Navigation items come from the base class, which loads
 * stored items, requests fresh ones and calls initNavigateUI to refresh the adapter. The login
 * icon is reset on each resume from whether a stored user exists.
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
import java.util.Iterator;
import java.util.List;

import org.apache.http.Header;

public class Skin5HomeActivity extends BaseNavigateActivity implements XListView.IXListViewListener {
	
	LinearLayout viewpager;
	LinearLayout pageno;
	private Skin5NavigateAdapter adapter;
	XListView water;
	ImageView right_button;
	ImageView right_button2;
	private ArcMenu arcMenu;
	
	/**
	 * Rows read from the advertisement table; loadAd builds one banner url and one dot for each
	 * entry.
	 */
	private List<Advertisment> ads = new ArrayList<Advertisment>();
	public ArrayList<ImageView> images = new ArrayList<ImageView>();
	private ArrayList<View> dots = new ArrayList<View>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.skin5_home);
		TextView title= (TextView)this.findViewById(R.id.title);
		title.setText("首页");
		
		right_button = (ImageView)findViewById(R.id.right_button);
		right_button.setImageResource(R.drawable.skin5_login_icon);
		
		right_button2 = (ImageView)findViewById(R.id.right_button2);
		right_button2.setImageResource(R.drawable.skin5_ercode_icon);
		
		arcMenu = (ArcMenu) findViewById(R.id.arc_menu);
		arcMenu.setVisibility(View.VISIBLE);
		
		// The banner layout is inflated with no parent and later added as the list header, so its
		// two containers are looked up on the header view, not on the activity.
		View gridViewHeader = LayoutInflater.from(this).inflate(
				R.layout.skin5_advertisments, null);
		viewpager = (LinearLayout) gridViewHeader.findViewById(R.id.viewpager);
		pageno = (LinearLayout) gridViewHeader.findViewById(R.id.pageno);
		
		
		// super.onCreate runs after the header views exist and before the adapter is built; the
		// adapter wraps the base class's navigates list, so it sees items the base class adds
		// later.
		super.onCreate(savedInstanceState);
		adapter = new Skin5NavigateAdapter(Skin5HomeActivity.this,navigates,getHelper()) ;
		water = (XListView) findViewById(R.id.water);
		water.addHeaderView(gridViewHeader);
		water.setAdapter(adapter);
		// Both pull gestures start disabled, so onRefresh and onLoadMore run only if the list
		// later enables them.
		water.setPullLoadEnable(false);
		water.setPullRefreshEnable(false);
		water.setXListViewListener(this);
		
		// Stored ads appear at once, before the network reply arrives.
		loadAdFromLocation();
		RequestParams params = new RequestParams();
		new Client().request(this, DodoInterface.HOME_VIEW_PAGER, params, new AsyncHttpResponseHandler(this, false) {
			@Override
			public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
				String json = new String(responseBody);
				ArrayList<Advertisment> list = JSONParse.decodeAdvertisment(json);
				try {
					// Every stored ad is deleted before the new list is inserted, so the table
					// mirrors the reply; an empty reply leaves the table empty.
					getHelper().getAdvertismentDataDao().deleteBuilder().delete();
					Iterator<Advertisment> it = list.iterator();
					while(it.hasNext()){
						Advertisment ad = it.next();
						//使用dao保存到数据库中
						getHelper().getAdvertismentDataDao().create(ad);
					}
					loadAdFromLocation();
					
					
				} catch (SQLException e) {e.printStackTrace();}
			}
			@Override
			public void onFailure(int statusCode) {}
		});
		
		// Stored navigation items are loaded first, then a network request is made for fresh ones.
		super.getAllNavigate();
		super.requestAllNavigate();
		
		SystemUtil.initArcMenu(this, arcMenu);
	}
	
	public void onClickRightButton(View view){
		// One button serves both login and logout. With no stored user it opens the login screen
		// with a Navigate titled for it. Otherwise it deletes the stored user and resets the icon
		// at once.
		User user = SystemUtil.getUser(this,getHelper());
		if(user==null){
			Intent intent = new Intent(this, DoDoIntent.INTENT.get(DoDoIntent.LOGINACTIVITY));
			Navigate navigate = new Navigate();
			navigate.setTitle("登录");
			intent.putExtra("navigate", navigate);
			startActivity(intent);
		}else{
			SystemUtil.delUser(this,getHelper());
			// A login shows on the icon only when this screen resumes, because onResume calls
			// checkUser.
			checkUser();
		}
	}
	
	/**
	 * 检查用户是否登录
	 */
	public void checkUser(){
		// The icon shows login when no user is stored and logout otherwise.
		User user = SystemUtil.getUser(this,getHelper());
		if(user==null){
			right_button.setImageResource(R.drawable.skin5_login_icon);
		}else{
			right_button.setImageResource(R.drawable.logout);
		}
	}
	
	public void onClickRightButton2(View view){
		Intent intent = new Intent(this, DoDoIntent.INTENT.get(DoDoIntent.MIPCAACTIVITYCAPTURE));
		startActivity(intent);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		checkUser();
	}
	
	public void loadAdFromLocation(){
		try {
			// Clearing before addAll stops repeated loads, such as the one after the network
			// reply, from doubling the pages.
			ads.clear();
			images.clear();
			dots.clear();
			ads.addAll(getHelper().getAdvertismentDataDao().queryForAll());
			
			loadAd();
			
		} catch (SQLException e1) {e1.printStackTrace();}
	}
	
	/**
	 * 加载图片文件
	 */
	public void loadAd(){
		// Both containers are emptied, so each call rebuilds the banner from scratch instead of
		// stacking pagers.
		viewpager.removeAllViews();
		pageno.removeAllViews();
		ArrayList<String> urls = new ArrayList<String>();
		// One url and one unchecked dot are added per ad, in query order; with 3 ads the pager
		// gets 3 urls and dots 0 to 2.
		for (int i = 0; i < ads.size(); i++) {
			urls.add(ads.get(i).getFocusImgUrl());
			ImageView iv = new ImageView(this);
			iv.setImageResource(R.drawable.dot_unchecked);
			pageno.addView(iv);
		}
		// RollViewPager receives the dot views.
		ArrayList<View> dotViews = new ArrayList<View>();
		for(int i=0; i<pageno.getChildCount(); i++) {
			dotViews.add(pageno.getChildAt(i));
		}
		// The pager gets the dot views and both dot drawables along with the urls; its click and
		// page-change callbacks do nothing here.
		RollViewPager mViewPager = new RollViewPager(this, dotViews, R.drawable.dot_checked, R.drawable.dot_unchecked,
			new RollViewPager.OnPagerClickCallback() {
				@Override
				public void onPagerClick(int position) {
					
				}
			}, new RollViewPagerScrollListener() {
				@Override
				public void onPageChange(int position) {
					
				}
		});
		mViewPager.setUriList(urls);
		mViewPager.startRoll();
		viewpager.addView(mViewPager);
	}

	@Override
	public void onClick(View v) {
		
	}
	
	public void onTel(View view){
		// The number dialed is whatever the contact_tel view shows; ACTION_DIAL opens the dialer
		// without placing the call.
		TextView contact_tel = (TextView)findViewById(R.id.contact_tel);
		Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+contact_tel.getText().toString()));
		startActivity(intent);
	}
	
	
	/**
	 * 刷新导航列表
	 */
	@Override
	public void initNavigateUI() {
		// Redraws the list after the shared navigates list has changed.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onRefresh() {
		// Both pull gestures re-request the whole navigation list; there is no paging on this
		// screen.
		requestAllNavigate();
	}

	@Override
	public void onLoadMore() {
		requestAllNavigate();
	}
}
