/*
 * Shows the company's map image, address and phone number. The base class fills company and calls
 * onComplete. The views are filled only on success; otherwise they keep their layout contents.
 * onTel calls the stored phone number.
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

/**
 * skin 4 在线客服：公司地图、地址和电话，可导航和拨号。
 */
public class OnlineServiceActivity extends BaseOnlineServiceActivity {
	ImageView map;
	TextView address, tel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.online_service);
		super.onCreate(savedInstanceState);

		map = (ImageView) findViewById(R.id.map_image);
		address = (TextView) findViewById(R.id.address);
		tel = (TextView) findViewById(R.id.tel);

		super.getOnlineServiceDetai();
	}

	public void onTel(View view) {
		// ACTION_CALL places the call right away instead of opening the dialer, so the app needs
		// the CALL_PHONE permission.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + company.getPhone()));
		startActivity(intent);
	}

	@Override
	public void onComplete(boolean isOk) {
		if (isOk) {
			ImageLoader.getInstance().displayImage(company.getMapURL(), map, Const.IMAGE_OPTION);
			address.setText(company.getAddress());
			tel.setText(company.getPhone());
		}
	}
}
