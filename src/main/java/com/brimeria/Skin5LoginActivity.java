/*
 * Login form that checks the user name and the password are not blank and passes them to the base
 * class's login. A successful completion closes the screen. The layout comes from getLayoutId, so
 * a subclass can reuse this logic with another layout.
 */
package com.brimeria;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.zaltatec.R;
import com.soltanix.base.BaseLoginActivity;
import com.soltanix.pojo.Navigate;
import com.soltanix.utils.DoDoIntent;
import com.soltanix.utils.SystemUtil;

public class Skin5LoginActivity extends BaseLoginActivity {
	
	EditText user_name;
	EditText password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(getLayoutId());
		// navigate is set before super.onCreate, so the base class's setup already has the login
		// title.
		navigate = new Navigate();
		navigate.setTitle(getResources().getString(R.string.login));
		super.onCreate(savedInstanceState);
		
		user_name = (EditText)findViewById(R.id.user_name);
		password = (EditText)findViewById(R.id.password);
	}
	
	/** 布局 id，skin 4 的登录页覆盖 */
	protected int getLayoutId() {
		return R.layout.skin5_login;
	}

	public void register(View view){
		// The register screen opens with its own Navigate that carries its title.
		Intent intent = new Intent(this, DoDoIntent.INTENT.get(DoDoIntent.REGISTERACTIVITY));
		Navigate navigate = new Navigate();
		navigate.setTitle("注册");
		intent.putExtra("navigate", navigate);
		startActivity(intent);
	}

	public void login(View view){
		String userName = user_name.getText().toString();
		String pwd = password.getText().toString();
		// The user name is checked before the password; both are trimmed only for the blank check,
		// and the password is passed on untrimmed.
		if(userName.trim().length()==0){
			SystemUtil.toast(this, "请输入用户名");
		}else if(pwd.trim().length() == 0){
			SystemUtil.toast(this, "请输入密码");
		}else{
			super.login(userName, pwd);
		}
	}
	
	public void onClose(View view){
		finish();
	}
	
	@Override
	public void onComplete(boolean isOk){
		if(isOk){
			finish();
		}
	}
}
