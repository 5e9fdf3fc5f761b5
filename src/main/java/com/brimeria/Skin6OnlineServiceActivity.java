/*
 * Shows the map image and phone number that BaseOnlineServiceActivity loads into company, and
 * calls that number when the phone view is tapped.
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

public class Skin6OnlineServiceActivity extends BaseOnlineServiceActivity {
	ImageView map;
	TextView address,tel;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.skin6_online_service);
		
		super.onCreate(savedInstanceState);
		
		map = (ImageView)findViewById(R.id.map_image);
		tel = (TextView)findViewById(R.id.tel);
		
		super.getOnlineServiceDetai();
	}
	
	public void back(View view){
		finish();
	}
	
	public void onTel(View view){
		// ACTION_CALL places the call directly instead of opening the dialer and needs the
		// CALL_PHONE permission. It reads company, so it depends on the detail having been loaded.
		Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+company.getPhone()));
		startActivity(intent);
	}

	@Override
	public void onComplete(boolean isOk) {
		if(isOk){
			// The map and phone are shown only on success; on failure the views keep their layout
			// defaults.
			ImageLoader.getInstance().displayImage(company.getMapURL(), map,Const.IMAGE_OPTION);
			tel.setText(company.getPhone());
		}
	}
}
