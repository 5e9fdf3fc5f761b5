/*
 * Shows one company passed in the intent: its name, address, phone and description, plus a map
 * centred on its coordinates with a marker overlay. onNav asks for a travel mode and sends a
 * directions request, from the device position to the company, to the Google Maps app. If that app
 * is missing, SystemUtil handles the case instead. onTel dials the company's phone number. The
 * company is read once in onCreate and used by the map, the overlay and both actions.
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
import android.widget.TextView;

import com.zaltatec.R;
import com.soltanix.pojo.Company;
import com.soltanix.utils.SystemUtil;
import com.soltanix.widget.arc.ArcMenu;
import com.mapabc.mapapi.core.GeoPoint;
import com.mapabc.mapapi.map.MapActivity;
import com.mapabc.mapapi.map.MapController;
import com.mapabc.mapapi.map.MapView;
import com.mapabc.mapapi.map.Overlay;

public class Skin5CompanyDetailActivity extends MapActivity {
	TextView title;
	TextView name;
	TextView address;
	TextView tel;
	TextView desc;

	
	Company company;
	MapView map;  
	MapController controller;  
	/**
	 * Set once in onCreate and read by MyOverlay on every draw.
	 */
	GeoPoint point;  
	ArcMenu arcMenu;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.skin5_company_detail);

		super.onCreate(savedInstanceState);
		
		title=(TextView) findViewById(R.id.title);
		company=(Company) getIntent().getSerializableExtra("company");
		name=(TextView) findViewById(R.id.name);
		address=(TextView) findViewById(R.id.address);
		tel=(TextView) findViewById(R.id.tel);
		desc=(TextView)findViewById(R.id.desc);
		map = (MapView) findViewById(R.id.map);
        controller =map.getController();  
        controller.setZoom(12);  
        // GeoPoint takes integer microdegrees, so a latitude string of 39.9 becomes 39900000, and
        // the cast drops anything past six decimals. A coordinate that is not a number makes
        // Double.valueOf throw.
        point =new GeoPoint((int)(Double.valueOf(company.getLatitude())*1E6), (int)(Double.valueOf(company.getLongitude())*1E6));   
        controller.setCenter(point);
        MyOverlay  myOverlay=new MyOverlay();
        map.getOverlays().add(myOverlay);
        
        name.setText("商户名 : "+company.getName());
        address.setText(company.getAddress());
        tel.setText(company.getPhone());
        desc.setText("商户简介 : "+company.getShopInfo());
        title.setText(company.getName());
        
        arcMenu=(ArcMenu) findViewById(R.id.arc_menu);
		SystemUtil.initArcMenu(this, arcMenu);
        arcMenu.setVisibility(View.VISIBLE);
	}
	

	public void onNav(View v){
		boolean installed=SystemUtil.isGoogleMapsInstalled(this);
		if (installed) { 
        	// The choices are transit, walking and driving. The tapped index picks the mode letter
        	// appended below: 0 gives r, 1 gives w and 2 gives d.
        	final CharSequence[] items = { "乘车", "步行", "驾车" };  
  
            AlertDialog.Builder builder = new AlertDialog.Builder(this);  
            builder.setTitle("选择交通方式");  
            builder.setItems(items, new DialogInterface.OnClickListener() {  
                @Override
                public void onClick(DialogInterface dialog, int item) {  
                	StringBuilder params=new StringBuilder();
                	params.append("&dirflg=");
                	switch (item) {
					case 0:
						params.append("r"); 
						break;
					case 1:
						params.append("w");
						break;
					case 2:
						params.append("d");
						break;
					}  
                	getMap(params.toString());
                	
                }  
            });  
            AlertDialog alert = builder.create();  
            alert.show();  
          
        
		}else {  
			SystemUtil.checkGoogleMapInstalled(this); 
		}  
	}
	
	public void getMap(String params ){
		// local holds longitude at index 0 and latitude at index 1, so the start point is written
		// latitude first, matching the destination's order.
		String[] local=SystemUtil.getLocal(this);
        String urlString =
        	    "http://ditu.google.cn/maps?f=d&source=s_d" +  
                "&saddr=" + local[1] + "," + local[0] +  
                "&daddr=" + company.getLatitude() + "," + company.getLongitude() +  
                "&hl=zh&t=m&"+params; 
        Log.e("OnlineServiceActivity", "urlString=" + urlString);
        
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));  
        // Naming the class sends the intent straight to the maps app's activity rather than to a
        // chooser; onNav has already checked that the app is installed.
        i.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");  
        startActivity(i);  
	}
	
	public void onTel(View v){
		//拨号：
        Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+company.getPhone()));
        startActivity(intent);
	}
	public void onClickRightButton(View v) {
		this.finish();
	}
	
	
	/**
	 * Draws the red marker bitmap with its top 50 pixels above the company's screen position, then
	 * writes a black 18-size label at that position. The position is reprojected on every draw, so
	 * the marker follows panning and zooming.
	 */
	public class MyOverlay extends Overlay{  //自定义一个图层  
  
	    @Override  
	    public void draw(Canvas canvas , MapView  mapView ,  boolean  shadow) {  
	        super .draw(canvas ,mapView ,shadow );  
	        Point  screenPts = new Point();  
	        mapView .getProjection().toPixels(point , screenPts);  
	        Bitmap bmp =BitmapFactory.decodeResource(getResources(), R.drawable.da_marker_red);    
	        canvas .drawBitmap(bmp, screenPts.x, screenPts.y-50,  null );     
	        Paint  paintText =  new  Paint();
	        paintText.setTextSize(18);
	        paintText.setColor(Color.BLACK);
	        canvas .drawText( "公司" , screenPts.x,screenPts.y,paintText);//画文字    
	    }  
	}  

}
