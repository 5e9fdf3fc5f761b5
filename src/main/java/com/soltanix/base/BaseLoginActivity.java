/*
 * Base for the login screen. login posts userName and password to DodoInterface.LOGIN, saves the
 * returned User through the helper's user DAO when the error code is 0, and reports through the
 * subclass's onComplete.
 */
package com.soltanix.base;

import android.os.Bundle;
import android.widget.Toast;

import com.soltanix.http.DodoInterface;
import com.soltanix.http.core.AsyncHttpResponseHandler;
import com.soltanix.http.core.RequestParams;
import com.soltanix.json.JSONParse;
import com.soltanix.pojo.User;

import java.sql.SQLException;
import java.util.HashMap;

import org.apache.http.Header;

public abstract class BaseLoginActivity extends BaseActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	public void login(final String userName,final String password){
		RequestParams params = new RequestParams();
		params.put("userName", userName);
		params.put("password", password);
		
		client.request(this, DodoInterface.LOGIN, params, new AsyncHttpResponseHandler(this,true) {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] response) {
				String json = new String(response);
				HashMap<String,Object> map = JSONParse.decodeLogin(json);
				int errorCode = (Integer) map.get("errorCode");
				String errorMsg = (String) map.get("errorMsg");
				
				// On success the user row is created locally before onComplete(true). A
				// SQLException is only printed, so the login still counts as successful when the
				// row was not stored.
				if(errorCode == 0){
					User user = (User) map.get("user");
					try {
						getHelper().getUserDataDao().create(user);
					} catch (SQLException e) {
						e.printStackTrace();
					}
					onComplete(true);
				}else{
					// Other codes show the server's errorMsg, while a transport failure goes to
					// onFailure and reports false with no message.
					Toast.makeText(BaseLoginActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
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
