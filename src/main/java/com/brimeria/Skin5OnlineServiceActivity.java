/*
 * Shows the company's map image, address and phone number. getOnlineServiceDetai in the base class
 * loads the company and then calls onComplete, which fills the views. A tap on the phone places a
 * call to that number.
 */
package com.brimeria;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatec.R;
import com.soltanix.base.BaseOnlineServiceActivity;
import com.soltanix.utils.Const;
import com.nostra13.universalimageloader.core.ImageLoader;

public class Skin5OnlineServiceActivity extends BaseOnlineServiceActivity {
	
	ImageView map;
	TextView address;
	TextView tel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.skin5_online_service);
		super.onCreate(savedInstanceState);
		
		map = (ImageView) findViewById(R.id.map_image);
		address = (TextView) findViewById(R.id.address);
		tel = (TextView) findViewById(R.id.tel);
		
		// The views are looked up before this request, so onComplete can fill them.
		super.getOnlineServiceDetai();
		
		arcMenu.setVisibility(View.VISIBLE);
	}
	
	public void onClickRightButton(View view){
		finish();
	}
	
	public void onTel(View view){
		// ACTION_CALL places the call directly instead of opening the dialer, which on Android
		// needs the CALL_PHONE permission; company must already be loaded.
		Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+company.getPhone()));
		startActivity(intent);
	}

	@Override
	public void onComplete(boolean isOk) {
		if(isOk){
			// Universal Image Loader fetches the map image asynchronously with the shared display
			// options.
			ImageLoader.getInstance().displayImage(company.getMapURL(), map, Const.IMAGE_OPTION);
			address.setText(company.getAddress());
			tel.setText(company.getPhone());
		}
	}
}
