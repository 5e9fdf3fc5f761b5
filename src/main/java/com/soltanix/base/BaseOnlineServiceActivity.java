/*
 * Loads the company's service details and offers directions to it in an external maps app.
 * getOnlineServiceDetai stores the decoded Company in the shared company field and reports through
 * onComplete. onNav asks for a travel mode, and getMap builds a directions request from the device
 * position to that company's latitude and longitude. getMap reads company, so it relies on a
 * detail request having succeeded first.
 */
package com.soltanix.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.soltanix.http.DodoInterface;
import com.soltanix.http.core.AsyncHttpResponseHandler;
import com.soltanix.http.core.RequestParams;
import com.soltanix.json.JSONParse;
import com.soltanix.pojo.Company;
import com.soltanix.utils.SystemUtil;

import org.apache.http.Header;

public abstract class BaseOnlineServiceActivity extends BaseActivity {
	/**
	 * Null until a detail request succeeds; getMap dereferences it.
	 */
	public Company company;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	/**
	 * 获得客服信息
	 */
	public void getOnlineServiceDetai() {
		RequestParams params = new RequestParams();
		client.request(this, DodoInterface.ONLINE_SERVICE, params,
				new AsyncHttpResponseHandler(this, true) {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						// Any response body counts as success here: onComplete(true) runs with no
						// error-code check.
						company = JSONParse.decodeCompany(new String(
								responseBody));
						onComplete(true);
					}

					@Override
					public void onFailure(int statusCode) {
						onComplete(false);
					}
				});
	}
	public abstract void onComplete(boolean succeed) ;
	public void onNav(View view) {
		boolean installed = SystemUtil.isGoogleMapsInstalled(this);
		if (installed) {
			// The dialog index picks the dirflg letter below: 0 gives r, 1 gives w and 2 gives d.
			final CharSequence[] items = { "乘车", "步行", "驾车" };
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("选择交通方式");
			builder.setItems(items, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int item) {
					StringBuilder params=new StringBuilder().append("&dirflg=");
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
		} else {
			// Without the maps app no dialog is shown, and the helper handles that case.
			SystemUtil.checkGoogleMapInstalled(this);
		}
	}
	
	public void getMap(String params) {
		// The start point is written as local[1] then local[0], while the destination uses
		// latitude then longitude.
		String[] local = SystemUtil.getLocal(this);
		String urlString = "http://ditu.google.cn/maps?f=d&source=s_d" + "&saddr="
				+ local[1] + "," + local[0] + "&daddr=" + company.getLatitude()
				+ "," + company.getLongitude() + "&hl=zh&t=m&"  + params;
		Log.e("OnlineServiceActivity", "urlString="+urlString);
		 Intent i = new Intent(Intent.ACTION_VIEW, Uri
	                .parse(urlString));
	          // The maps activity is named explicitly, so the intent goes to that app rather than
	          // to any app that views URLs.
	          i.setClassName("com.google.android.apps.maps",
	                  "com.google.android.maps.MapsActivity");
	          startActivity(i);
	}

	

}
