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

/**
 * skin 4 登录页：用户名和密码不能为空，登录成功后关闭。
 */
public class LoginActivity extends BaseLoginActivity {
	EditText user_name, password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.login);
		// 标题在基类 onCreate 中取自 navigate
		navigate = new Navigate();
		navigate.setTitle(getResources().getString(R.string.login));
		super.onCreate(savedInstanceState);

		user_name = (EditText) findViewById(R.id.user_name);
		password = (EditText) findViewById(R.id.password);
	}

	public void register(View view) {
		Intent intent = new Intent(this, DoDoIntent.INTENT.get(DoDoIntent.REGISTERACTIVITY));
		Navigate navigate = new Navigate();
		navigate.setTitle("注册");
		intent.putExtra("navigate", navigate);
		startActivity(intent);
	}

	public void login(View view) {
		String userName = user_name.getText().toString();
		String pwd = password.getText().toString();
		if (userName.trim().length() == 0) {
			SystemUtil.toast(this, "请输入用户名");
		} else if (pwd.trim().length() == 0) {
			SystemUtil.toast(this, "请输入密码");
		} else {
			super.login(userName, pwd);
		}
	}

	@Override
	public void onComplete(boolean isOk) {
		if (isOk) {
			finish();
		}
	}
}
