/*
 * Collects a phone number, an email and a message, checks them in order and hands them to the base
 * class's feedBack. A successful completion closes the screen.
 */
package com.brimeria;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.zaltatec.R;
import com.soltanix.base.BaseFeedBackActivity;
import com.soltanix.utils.SystemUtil;

public class Skin5FeedBackActivity extends BaseFeedBackActivity {
	
	EditText tel;
	EditText email;
	EditText body;
	Button submit_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.skin5_feed_back);
		super.onCreate(savedInstanceState);
		tel = (EditText)findViewById(R.id.tel);
		email = (EditText)findViewById(R.id.email);
		body = (EditText)findViewById(R.id.body);
		arcMenu.setVisibility(View.VISIBLE);
	}
	
	public void onClickRightButton(View view){
		finish();
	}
	
	public void submit(View view){
		String tel = this.tel.getText().toString();
		String email = this.email.getText().toString();
		String body = this.body.getText().toString();
		// Checks stop at the first failure. The phone must pass SystemUtil.isMobile, then the
		// email and the body must be non-blank after trimming, so input of only spaces counts as
		// empty.
		if(!SystemUtil.isMobile(tel)){
			SystemUtil.toast(this, "手机号码格式有误");
		}else if(email.trim().length() == 0){
			SystemUtil.toast(this, "邮箱必须填写");
		}else if(body.trim().length() == 0){
			SystemUtil.toast(this, "请填写反馈内容");
		}else{
			super.feedBack(tel,email,body);
		}
	}
	
	@Override
	public void onComplete(boolean isOk){
		// On failure the screen stays open with the entered text, so the user can correct it and
		// resubmit.
		if(isOk){
			finish();
		}
	}
}
