package com.brimeria;

import com.zaltatec.R;

/**
 * skin 4 登录页：skin 5 的登录页换用 login 布局。
 */
public class LoginActivity extends Skin5LoginActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.login;
	}
}
