/*
 * Shows the skin-6 home screen: a rolling ad pager with a dot indicator, a title and description
 * for the current ad, and buttons that open the navigation, search, news and QR scanner screens.
 * onCreate sizes the pager and its panels from the pixel sizes of three drawables. It then shows
 * the ads already stored in the local database and requests fresh ads from the server. A
 * successful response replaces the stored rows and rebuilds the pager. The shared fields ads and
 * postion link the pager callbacks to the detail button, and onResume replays the slide-in
 * animations each time the screen comes back.
 */
package com.brimeria;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltatec.R;
import com.soltanix.base.BaseActivity;
import com.soltanix.http.Client;
import com.soltanix.http.DodoInterface;
import com.soltanix.http.core.AsyncHttpResponseHandler;
import com.soltanix.http.core.RequestParams;
import com.soltanix.json.JSONParse;
import com.soltanix.pojo.Advertisment;
import com.soltanix.pojo.Navigate;
import com.soltanix.utils.DoDoIntent;
import com.soltanix.utils.SystemUtil;
import com.soltanix.widget.RollViewPager;
import com.soltanix.widget.RollViewPagerScrollListener;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class Skin6HomeActivity extends BaseActivity {

	View adView;

	LinearLayout viewpager;
	LinearLayout pageno;

	ImageButton search_menu;
	FrameLayout navigate_menu;

	/**
	 * Holds the rows read from the database, refilled only in loadAdFromLocation; page indexes
	 * from the pager are used directly as indexes into this list.
	 */
	private List<Advertisment> ads = new ArrayList<Advertisment>();
	public ArrayList<ImageView> images = new ArrayList<ImageView>();

	private ArrayList<View> dots = new ArrayList<View>();

	/**
	 * Index of the ad last reported by the page-change callback; it starts at 0 and is read by
	 * both the pager click and the adview_show click.
	 */
	int postion;
	/**
	 * Pixel sizes measured from drawables in onCreate and reused in onResume to place the two
	 * menus.
	 */
	int adViewWidth = 0, navigateWidth = 0,adBodyBgHeight=0;

	ImageView adviewbg;
	RelativeLayout menu_bar;
	TextView adview_title, adview_desc;
	RelativeLayout adview_body;
	ImageView adview_show;
	ImageView logo;

	/**
	 * Button handler, with the view argument unused, that opens the navigation screen with a
	 * Navigate carrying only a title; the three handlers below follow the same pattern for search,
	 * latest news and the QR scanner.
	 */
	public void navigate(View view) {
		Intent intent = new Intent(this, DoDoIntent.INTENT.get(DoDoIntent.NAVIGATEACTIVITY));
		Navigate navigate = new Navigate();
		navigate.setTitle("菜单导航");
		intent.putExtra("navigate", navigate);
		startActivity(intent);
	}

	public void search(View view) {
		Intent intent = new Intent(this, DoDoIntent.INTENT.get(DoDoIntent.SEARCHACTIVITY));
		Navigate navigate = new Navigate();
		navigate.setTitle("站内搜索");
		intent.putExtra("navigate", navigate);
		startActivity(intent);
	}

	public void news(View view) {
		Intent intent = new Intent(this, DoDoIntent.INTENT.get(DoDoIntent.LATESTNEWSACTIVITY));
		Navigate navigate = new Navigate();
		navigate.setTitle("最新动态");
		intent.putExtra("navigate", navigate);
		startActivity(intent);

	}

	public void qrcode(View view) {
		Intent intent = new Intent(this, DoDoIntent.INTENT.get(DoDoIntent.MIPCAACTIVITYCAPTURE));
		Navigate navigate = new Navigate();
		navigate.setTitle("扫描二维码");
		intent.putExtra("navigate", navigate);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, because Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.skin6_home);

		// The drawable is decoded only to read its width, and recycle frees the pixels at once;
		// that width becomes the width of the pager, the dot bar, the background and the ad body.
		Bitmap adviewBg = BitmapFactory.decodeResource(getResources(), R.drawable.skin6_adview_bg);
		adViewWidth = adviewBg.getWidth();
		adviewBg.recycle();

		Bitmap navigateBg = BitmapFactory.decodeResource(getResources(), R.drawable.skin6_menu_list_bg);
		navigateWidth = navigateBg.getWidth();
		navigateBg.recycle();
		
		// Only this drawable's height is used, as the height of the ad body panel pinned to the
		// bottom of its frame.
		Bitmap adBodyBg = BitmapFactory.decodeResource(getResources(), R.drawable.skin6_adview_desc_bg);
		adBodyBgHeight = adBodyBg.getHeight();
		adBodyBg.recycle();

		
		 adView = findViewById(R.id.adview);
		 adviewbg = (ImageView) findViewById(R.id.adviewbg);
		 menu_bar = (RelativeLayout) findViewById(R.id.menu_bar);
		 logo = (ImageView)findViewById(R.id.logo);

		 viewpager = (LinearLayout) findViewById(R.id.viewpager);
		 pageno = (LinearLayout) findViewById(R.id.pageno);

		 search_menu = (ImageButton) findViewById(R.id.search_menu);
		 navigate_menu = (FrameLayout) findViewById(R.id.navigate_menu);

		 adview_body = (RelativeLayout) findViewById(R.id.adview_body);
		 adview_title = (TextView) findViewById(R.id.adview_title);
		 adview_desc = (TextView) findViewById(R.id.adview_desc);
		 adview_show = (ImageView) findViewById(R.id.adview_show);

		int adview_item_hight = (int) getResources().getDimension(R.dimen.adview_item_hight);
		int pageno_item_hight = (int) getResources().getDimension(R.dimen.pageno_item_hight);

		// The pager and dot bar get the measured width, and the dot bar is placed below
		// adview_main with its own dimen height.
		viewpager.setLayoutParams(new FrameLayout.LayoutParams(adViewWidth, adview_item_hight));

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(adViewWidth, pageno_item_hight);
		lp.addRule(RelativeLayout.BELOW, R.id.adview_main);
		pageno.setLayoutParams(lp);

		adviewbg.setLayoutParams(new FrameLayout.LayoutParams(adViewWidth, FrameLayout.LayoutParams.WRAP_CONTENT));

		super.onCreate(savedInstanceState);

		FrameLayout.LayoutParams bodyParams = new FrameLayout.LayoutParams(adViewWidth,adBodyBgHeight);
		bodyParams.gravity = Gravity.BOTTOM;
		adview_body.setLayoutParams(bodyParams);

		// Cached ads are shown at once, so the pager is filled before the network reply arrives
		// and stays filled if the request fails.
		loadAdFromLocation();

		RequestParams params = new RequestParams();
		new Client().request(this, DodoInterface.HOME_VIEW_PAGER, params, new AsyncHttpResponseHandler(this, false) {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

				// The body is decoded with the platform default charset before it is parsed.
				String json = new String(responseBody);

				ArrayList<Advertisment> list = JSONParse.decodeAdvertisment(json);

				try {
					// Replaces the whole table: every stored ad is deleted, each parsed ad is
					// inserted, then the pager is rebuilt from the table. If a SQLException breaks
					// in, only the stack trace is printed and the pager keeps the earlier
					// in-memory list.
					getHelper().getAdvertismentDataDao().deleteBuilder().delete();

					for (Advertisment ad : list) {
						getHelper().getAdvertismentDataDao().create(ad);
					}
					loadAdFromLocation();

				} catch (SQLException e) {

					e.printStackTrace();
				}
			}

			// A failed request is ignored, and the cached ads already on screen stay.
			@Override
			public void onFailure(int statusCode) {
			}
		});

		adview_show.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// no ads may be stored, or fewer than the saved index
				if (postion < ads.size()) {
					Advertisment ad = ads.get(postion);
					showDetail(ad);
				}

			}
		});
	}

	/**
	 * Opens the web browser screen with the ad's content as rich text and its title.
	 */
	public void showDetail(Advertisment ad) {
		Intent intent = new Intent(this, DoDoIntent.INTENT.get(DoDoIntent.WEBBROWSERACTIVITY));
		intent.putExtra("rich", ad.getContent());
		intent.putExtra("title", ad.getTitle());
		Navigate navigate = new Navigate();
		navigate.setTitle("广告详情");
		intent.putExtra("navigate", navigate);
		startActivity(intent);
	}

	/**
	 * Empties the in-memory lists and refills ads from every stored row. On SQLException the lists
	 * stay empty and loadAd is skipped, so the previous pager views remain while onPageChange
	 * finds no ads.
	 */
	public void loadAdFromLocation() {
		try {
			ads.clear();
			images.clear();
			dots.clear();

			ads.addAll(getHelper().getAdvertismentDataDao().queryForAll());

			loadAd();

		} catch (SQLException e) {

			e.printStackTrace();
		}

	}

	public void loadAd() {
		// Clearing both containers lets this run again after the network refresh without stacking
		// a second pager or duplicate dots.
		viewpager.removeAllViews();
		pageno.removeAllViews();

		ArrayList<String> urls = new ArrayList<String>();
		// Adds one image URL and one unchecked dot per ad, in table order, so pages, dots and ads
		// share indexes; with three ads there are three URLs, three dots and positions 0 to 2.
		for (int i = 0; i < ads.size(); i++) {

			urls.add(ads.get(i).getFocusImgUrl());

			ImageView dot = new ImageView(this);
			dot.setImageResource(R.drawable.dot_unchecked);
			pageno.addView(dot);
		}

		ArrayList<View> views = new ArrayList<View>();

		// The dot views are copied out of pageno and handed to RollViewPager together with the
		// checked and unchecked drawable ids.
		for (int i = 0, count = pageno.getChildCount(); i < count; i++) {
			views.add(pageno.getChildAt(i));
		}

		RollViewPager mViewPager = new RollViewPager(this, views, R.drawable.dot_checked, R.drawable.dot_unchecked, new RollViewPager.OnPagerClickCallback() {
			@Override
			public void onPagerClick(int position) {
				// Uses the saved postion field, not the position argument.
				Advertisment ad = ads.get(postion);
				showDetail(ad);
			}
		}, new RollViewPagerScrollListener() {

			@Override
			public void onPageChange(int position) {
				// Skips the update when no ads are loaded. Otherwise it records the position for
				// the click handlers and shows that ad's title and its content rendered from HTML.
				if (ads.size() > 0) {
					Advertisment ad = ads.get(position);

					postion = position;
					adview_title.setText(ad.getTitle());
					adview_desc.setText(Html.fromHtml(ad.getContent()));
				}
			}
		});

		mViewPager.setUriList(urls);

		// Each call creates and starts a new RollViewPager; the previous one was removed from
		// viewpager at the top of this method.
		mViewPager.startRoll();
		viewpager.addView(mViewPager);
	}

	protected void onResume() {
		super.onResume();

		// The dimension resource is converted to pixels and truncated to int, and each panel is
		// animated toward this left offset.
		int left = (int) getResources().getDimension(R.dimen.skin6_panel_margin_left);

		SystemUtil.intAnimation(true, adView, -500, left, 0, 0, 700, android.R.anim.accelerate_interpolator);
		SystemUtil.intAnimation(true, adviewbg, 1220, left, 0, 0, 500, android.R.anim.accelerate_interpolator);
		SystemUtil.intAnimation(true, logo, 1220, 20, 0, 0, 700, android.R.anim.anticipate_overshoot_interpolator);
		SystemUtil.intAnimation(true, menu_bar, 1220, left, 0, 0, 700, android.R.anim.anticipate_overshoot_interpolator);

		// Both menus are placed relative to the pager's right edge. For example, left 20,
		// adViewWidth 600 and navigateWidth 150 give 620 for search_menu and 470 for
		// navigate_menu.
		SystemUtil.intAnimation(true, search_menu, 720, left + adViewWidth, 0, 0, 1000, android.R.anim.anticipate_overshoot_interpolator);
		SystemUtil.intAnimation(true, navigate_menu, 720, left + adViewWidth - navigateWidth, 0, 0, 1000, android.R.anim.anticipate_overshoot_interpolator);

	}

}
