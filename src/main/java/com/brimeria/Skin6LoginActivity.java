/*
 * Login screen that checks the user name and password are not blank, passes them to
 * BaseLoginActivity.login, and closes itself once onComplete reports success. The underlined
 * register link opens the registration screen.
 */
package com.brimeria;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.zaltatec.R;
import com.soltanix.base.BaseLoginActivity;
import com.soltanix.pojo.Navigate;
import com.soltanix.utils.DoDoIntent;
import com.soltanix.utils.SystemUtil;

public class Skin6LoginActivity extends BaseLoginActivity {
	EditText user_name,password; 
	TextView register_tv;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.skin6_login);
		
		// navigate is set before super.onCreate, so it is already assigned while the base class
		// sets itself up.
		navigate = new Navigate();
		navigate.setTitle(getResources().getString(R.string.login));
		
		super.onCreate(savedInstanceState);
		
		register_tv = (TextView) findViewById(R.id.register_tv);
		// OR-ing the flag keeps the paint's existing flags and only adds the underline.
		register_tv.getPaint().setFlags(register_tv.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG  );  //下划线
		
		user_name = (EditText) findViewById(R.id.user_name);
		password  = (EditText) findViewById(R.id.password);
		
	}
	
	public void register(View view){
		Intent intent = new Intent(this,DoDoIntent.INTENT.get(DoDoIntent.REGISTERACTIVITY));
		Navigate navigate = new Navigate();
		navigate.setTitle("注册");
		intent.putExtra("navigate", navigate);
		startActivity(intent);
	}

	public void login(View view){
		String userName = user_name.getText().toString();
		String pwd = password.getText().toString();
		
		// The blank checks use trimmed text, but the untrimmed values are passed on; a name of
		// three spaces is rejected with a toast.
		if(userName.trim().length()==0){
			SystemUtil.toast(this, "请输入用户名");
			return;
		}
		if(pwd.trim().length()==0){
			SystemUtil.toast(this, "请输入密码");
			return;
		}
		
		super.login(userName, pwd);
	}
	public void onClose(View view){
		finish();
	}

	@Override
	public void onComplete(boolean isOk) {
		// On failure the screen stays open.
		if(isOk){
			finish();
		}
	}
}
