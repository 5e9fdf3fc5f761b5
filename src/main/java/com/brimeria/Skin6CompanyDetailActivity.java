/*
 * Shows one company passed in the launching Intent: its name, address, phone and description fill
 * text views, and an embedded map centred on its coordinates carries an overlay that draws a
 * marker and label at that spot. The Intent must carry serializable "company" and "navigate"
 * extras before onCreate runs. The company and its GeoPoint are kept in fields so the overlay, the
 * call button and the directions request can reuse them later. onNav lets the user pick a travel
 * mode and hands it to getMap, which builds a directions URL from the device location to the
 * company and opens it in the Google Maps app.
 */
package com.brimeria;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zaltatec.R;
import com.soltanix.pojo.Company;
import com.soltanix.pojo.Navigate;
import com.soltanix.utils.SystemUtil;
import com.mapabc.mapapi.core.GeoPoint;
import com.mapabc.mapapi.map.MapActivity;
import com.mapabc.mapapi.map.MapController;
import com.mapabc.mapapi.map.MapView;
import com.mapabc.mapapi.map.Overlay;

public class Skin6CompanyDetailActivity extends MapActivity {

	FrameLayout	main_panel;
	FrameLayout	back_btn;
	FrameLayout	tel_bar;
	
	TextView	title;	
	Company		company;

	TextView	name;
	TextView	address;
	TextView	tel;
	TextView	desc;
	
	MapView	map;
	MapController controller;
	GeoPoint point;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to come before setContentView, or Android throws;
		// super.onCreate runs only after the layout is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.skin6_company_detail);
		super.onCreate(savedInstanceState);

		title = (TextView) this.findViewById(R.id.title);
		Intent intent = getIntent();
		company = (Company) intent.getSerializableExtra("company");

		Navigate nav = (Navigate) intent.getSerializableExtra("navigate");
		title.setText(nav.getTitle());
		
		main_panel = (FrameLayout) findViewById(R.id.main_panel);
		back_btn   = (FrameLayout) findViewById(R.id.back_btn);
		tel_bar    = (FrameLayout) findViewById(R.id.tel_bar);
		
		name    = (TextView) findViewById(R.id.name);
		address = (TextView) findViewById(R.id.address);
		tel  	= (TextView) findViewById(R.id.tel);
		desc 	= (TextView) findViewById(R.id.desc);
		
		// 地图
		map  = (MapView) findViewById(R.id.map);

		controller = map.getController();
		// Zoom level 12 is fixed and is applied before the centre is set.
		controller.setZoom(12);

		// GeoPoint takes integer microdegrees, so a latitude string "31.2304" becomes 31.2304 *
		// 1e6 = 31230400, with any further fraction truncated by the cast; a non-numeric string
		// makes Double.valueOf throw NumberFormatException.
		point = new GeoPoint((int) (Double.valueOf(company.getLatitude()) * 1e6),
				(int) (Double.valueOf(company.getLongitude()) * 1e6));

		controller.setCenter(point);

		// The overlay reads the point field on every draw, so point must be assigned before the
		// map first renders.
		MyOverlay overlay = new MyOverlay();
		// 将自定义的覆盖物添加到地图中
		map.getOverlays().add(overlay);
		
		// 填充数据
		name.setText(company.getName());
		address.setText(company.getAddress());
		tel.setText(company.getPhone());
		desc.setText(company.getShopInfo());
	}

	public void onNav(View view){
		// 此为获取google map路线
		boolean isMapsInstalled = SystemUtil.isGoogleMapsInstalled(this);
		if (isMapsInstalled) {
			// The list index chosen here drives the switch below: 0 gives dirflg=r, 1 gives
			// dirflg=w and 2 gives dirflg=d, the Google Maps flags for transit, walking and
			// driving.
			final CharSequence[] items = { "乘车", "步行", "驾车" };
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("选择交通方式");
			builder.setItems(items, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int item) {
					StringBuilder params=new StringBuilder();
					params.append("&dirflg=");
					switch (item) {
					case 0:// 乘车
						params.append("r");
						break;
					case 1:// 步行
						params.append("w");
						break;
					case 2:// 驾车
						params.append("d");
						break;
					}
					getMap(params.toString());
				}
			});
			AlertDialog alert = builder.create();
			alert.show();
		}else{
			// Without the Maps app the directions intent could not start, so the user is only sent
			// to the installation check.
			SystemUtil.checkGoogleMapInstalled(this);
		}
	}
	
	public void getMap(String param) {
		String[] values = SystemUtil.getLocal(this);
		// The start pair comes from getLocal and the end pair from the company; the travel-mode
		// parameter is appended last, after "&hl=zh&t=m&".
		String urlString="http://ditu.google.cn/maps?f=d&source=s_d" +
				"&saddr="+values[1]+","+values[0]+
				"&daddr="+company.getLatitude()+","+company.getLongitude()+
				"&hl=zh&t=m&"+param;
		Log.e("OnlineServiceActivity", "urlString=" + urlString);
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
		// Pinning the class forces the Google Maps activity; if it is absent, startActivity throws
		// ActivityNotFoundException, which is why onNav checks installation first.
		i.setClassName("com.google.android.apps.maps",
				"com.google.android.maps.MapsActivity");
		startActivity(i);
	}
	
	public void onTel(View view){
		// ACTION_CALL dials immediately without showing the dialer first, using the raw phone
		// string from the company.
		Intent intent=new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+company.getPhone()));
		startActivity(intent);
	}
	
	public void back(View view) {
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The dimension is converted to pixels and truncated to int; the slide-in animations
		// replay on every resume, not just the first.
		int marginLeft=(int) getResources().getDimension(R.dimen.skin6_panel_margin_left);
		SystemUtil.intAnimation(false, main_panel, -500		, marginLeft	, 0, 0, 500, android.R.anim.accelerate_interpolator);
		SystemUtil.intAnimation(false, back_btn	 , 1220		, marginLeft	, 0, 0, 1000, android.R.anim.anticipate_overshoot_interpolator);
		SystemUtil.intAnimation(false, tel_bar	 , 1220		, marginLeft	, 0, 0, 1000, android.R.anim.anticipate_overshoot_interpolator);
	}

	/**
	 * 自定义的覆盖物
	 * 
	 */
	public class MyOverlay extends Overlay {

		@Override
		public void draw(Canvas canvas, MapView mapView, boolean shadow) {
			// 一定要调用父类的方法
			super.draw(canvas, mapView, shadow);
			// 将经纬度转换为固定的像素
			Point sceenPts = new Point();
			// Projection is recomputed on each draw, so the marker follows panning and zooming.
			mapView.getProjection().toPixels(point, sceenPts);
			// 从给定资源文件创建一个图像
			Bitmap bmp = BitmapFactory.decodeResource(getResources(),R.drawable.da_marker_red);
			// The bitmap's top-left is placed 50 pixels above the point so the marker sits over
			// it, while the label's text baseline lies on the point itself.
			canvas.drawBitmap(bmp, sceenPts.x, sceenPts.y - 50, null);
			Paint paintText = new Paint();
			paintText.setTextSize(18);
			paintText.setColor(Color.BLACK);
			canvas.drawText("公司", sceenPts.x, sceenPts.y, paintText);
		}
	}
}
