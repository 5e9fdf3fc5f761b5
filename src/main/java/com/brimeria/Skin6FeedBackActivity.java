/*
 * Collects a feedback title and message and posts them, along with the stored user's phone and
 * email, to the message-board endpoint. submit rejects blank or whitespace-only fields with a
 * toast before calling feedBack. The server reply is parsed into an errorCode and errorMessage,
 * and onComplete closes the screen only when errorCode is 0.
 */
package com.brimeria;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.zaltatec.R;
import com.soltanix.base.BaseFeedBackActivity;
import com.soltanix.http.DodoInterface;
import com.soltanix.http.core.AsyncHttpResponseHandler;
import com.soltanix.http.core.RequestParams;
import com.soltanix.json.JSONParse;
import com.soltanix.pojo.User;
import com.soltanix.utils.SystemUtil;

import java.util.HashMap;

import org.apache.http.Header;

public class Skin6FeedBackActivity extends BaseFeedBackActivity {

	EditText feedback_title;
	EditText feedback_message;
	Button submit_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.skin6_feed_back);
		super.onCreate(savedInstanceState);

		feedback_title = (EditText) this.findViewById(R.id.feedback_title);
		feedback_message = (EditText) this.findViewById(R.id.feedback_message);
	}

	public void back(View view) {
		this.finish();
	}

	public void submit(View view) {
		// Trimming makes a title of only spaces count as empty, but the untrimmed text is what
		// gets sent.
		if (feedback_title.getText().toString().trim().length() == 0) {
			SystemUtil.toast(this, "标题必须填写");
		} else if (feedback_message.getText().toString().trim().length() == 0) {
			SystemUtil.toast(this, "请填写反馈内容");
		} else {
			this.feedBack(feedback_title.getText().toString(), feedback_message
					.getText().toString());
		}
	}

	/** 上传反馈 */
	public void feedBack(String title, String message) {
		// When no user is stored, nothing is sent and no message is shown.
		User user = SystemUtil.getUser(this, this.getHelper());
		if (user != null) {
			RequestParams params = new RequestParams();
			params.put("title", title);
			params.put("phone", user.getPhone());
			params.put("email", user.getEmail());
			params.put("message", message);
			client.request(this, DodoInterface.MESSAGE_BOARD, params,
					new AsyncHttpResponseHandler(this, true) {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] body) {
							String json = new String(body);
							HashMap<String, Object> map = JSONParse.decodeFeedBack(json);
							// The cast unboxes, so the parsed map must hold an Integer under
							// "errorCode".
							int errorCode = (Integer) map.get("errorCode");
							String errorMessage = (String) map.get("errorMessage");
							if (errorCode == 0) {
								Skin6FeedBackActivity.this.onComplete(true);
							} else {
								// The server's message is shown and onComplete(false) keeps the
								// screen open so the input can be edited and resent.
								SystemUtil.toast(Skin6FeedBackActivity.this, errorMessage);
								Skin6FeedBackActivity.this.onComplete(false);
							}
						}
						
						@Override
						public void onFailure(int statusCode) {
							// A transport failure likewise leaves the screen and its text in
							// place.
							Skin6FeedBackActivity.this.onComplete(false);
						}
					});

		}
	}

	@Override
	public void onComplete(boolean isOk) {
		if (isOk) {
			finish();
		}
	}
}
