/*
 * Registers a new user with the server and mirrors the result into the local user table. register
 * sends the account fields plus an optional icon file. On error code 0, the user returned by the
 * server is inserted through the ORM helper and onComplete runs. Otherwise the server message, or
 * a fixed failure text, is shown as a toast.
 */
package com.soltanix.base;

import android.os.Bundle;
import android.widget.Toast;

import com.soltanix.http.DodoInterface;
import com.soltanix.http.core.AsyncHttpResponseHandler;
import com.soltanix.http.core.RequestParams;
import com.soltanix.json.JSONParse;
import com.soltanix.pojo.User;
import com.brimeria.SelectImageActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.sql.SQLException;
import java.util.HashMap;

import org.apache.http.Header;

public abstract class BaseRegisterActivity extends SelectImageActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	public abstract void onComplete();

	/**
	 * 注册
	 * */
	public void register(final User user) {
		RequestParams params = new RequestParams();
		params.put("userName", user.getUserName());
		params.put("password", user.getPassword());
		params.put("nickName", user.getNickName());
		params.put("email", user.getEmail());
		params.put("phone", user.getPhone());
		try {
			// The icon is optional: a null path or a missing file just leaves it out, and the text
			// fields are still sent.
			if (user.getIcon() != null) {
				File file = new File(user.getIcon());
				if (file.exists()) {
					params.put("icon", file);
				}
			}
		} catch (FileNotFoundException e1) {
			// A FileNotFoundException is only printed, and the request still goes ahead without
			// the icon.
			e1.printStackTrace();
		}
		client.request(this, DodoInterface.SIGNUP, params,
				new AsyncHttpResponseHandler(this, true) {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						HashMap<String, Object> map = JSONParse
								.decodeRegister(new String(responseBody));
						int errorCode = (Integer) map.get("errorCode");
						String errorMsg = (String) map.get("errorMsg");
						if (errorCode == 0) {
							// 插入本地数据库
							User registerUser = (User) map.get("user");
							try {
								getHelper().getUserDataDao().create(registerUser);
							} catch (SQLException e) {
								// A failed insert is only printed, and onComplete still runs.
								e.printStackTrace();
							}
							onComplete();
						} else {
							Toast.makeText(BaseRegisterActivity.this, errorMsg,
									Toast.LENGTH_SHORT).show();
						}

					}

					@Override
					public void onFailure(int statusCode) {
						// onComplete is not called on a nonzero error code or a transport failure,
						// so the subclass hears only of success.
						Toast.makeText(BaseRegisterActivity.this, "注册失败",
								Toast.LENGTH_LONG).show();
					}
				});
	}
}
