/*
 * Collects a phone number, email and message, validates them, and sends them through the inherited
 * feedBack call, closing the screen once onComplete reports success.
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

public class FeedBackActivity extends BaseFeedBackActivity {
    EditText tel, email, body;
    Button submit_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.feed_back);
        super.onCreate(savedInstanceState);
        tel = (EditText) findViewById(R.id.tel);
        email = (EditText) findViewById(R.id.email);
        body = (EditText) findViewById(R.id.body);
    }

    @Override
    public void onClickLeftButton(View view) {
        finish();
    }

    /*
     * tel表示用户手机，email表示用户邮箱，body表示用户输入内容
     */
    public void submit(View view) {
        String telStr = tel.getText().toString();
        String emailStr = email.getText().toString();
        String bodyStr = body.getText().toString();
        // Checks run in order and stop at the first failure: the phone must pass isMobile, the
        // email only has to be non-blank, and the body must be non-blank.
        if (!SystemUtil.isMobile(telStr)) {
            SystemUtil.toast(this, "手机号码格式有误");
        }
        else if (emailStr.trim().length() == 0) {
            SystemUtil.toast(this, "邮箱必须填写");
        }
        else if (bodyStr.trim().length() == 0) {
            SystemUtil.toast(this, "请填写反馈内容");
        }
        else {
            super.feedBack(telStr, emailStr, bodyStr);
        }
    }

    @Override
    public void onComplete(boolean isOk) {
        // On failure the screen stays open so the entered text is kept for another try.
        if (isOk) {
            finish();
        }

    }
}
