/*
 * Base for the feedback form. feedBack sends phone, email and message to
 * DodoInterface.MESSAGE_BOARD and reports the outcome through the subclass's onComplete.
 */
package com.soltanix.base;

import android.os.Bundle;

import com.soltanix.http.DodoInterface;
import com.soltanix.http.core.AsyncHttpResponseHandler;
import com.soltanix.http.core.RequestParams;
import com.soltanix.json.JSONParse;
import com.soltanix.utils.SystemUtil;

import java.util.HashMap;

import org.apache.http.Header;

public abstract class BaseFeedBackActivity extends BaseActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	public void feedBack(String tel,String email,String body){
		RequestParams params = new RequestParams();
		params.put("phone", tel);
		params.put("email", email);
		params.put("message", body);
		client.request(this, DodoInterface.MESSAGE_BOARD, params, new AsyncHttpResponseHandler(this,true) {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] response) {
				String json = new String(response);
				HashMap<String,Object> map = JSONParse.decodeFeedBack(json);
				// Unboxing throws if the decoded reply has no "errorCode" entry.
				int errorCode = (Integer) map.get("errorCode");
				String errorMessage = (String) map.get("errorMessage");
				// Code 0 means the server accepted the message. Any other code shows the server's
				// errorMessage as a toast before reporting failure, while a transport failure
				// reports failure with no toast.
				if(errorCode == 0){
					onComplete(true);
				}else{
					SystemUtil.toast(BaseFeedBackActivity.this, errorMessage);
					onComplete(false);
				}
			}
			
			@Override
			public void onFailure(int statusCode) {
				onComplete(false);
			}
		});
	}
	
	public abstract void onComplete(boolean success);
}
