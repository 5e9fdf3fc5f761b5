/*
 * Shows a title and rich HTML from the intent, or the page at a url extra, in a WebView, with a
 * share button in the top bar. onCreate loads the inline HTML first and replaces it when a url is
 * given; link taps stay in the same WebView. The share handler passes the title to the share
 * helper.
 */
package com.brimeria;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zaltatec.R;
import com.soltanix.base.BaseActivity;
import com.soltanix.utils.SystemUtil;

/**
 * 咨询活动显示界面
 */
public class WebBrowserActivity extends BaseActivity{
	WebView webview;
	String titleStr;
	String url;
	TextView right_button;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.web_browser);
		final Intent intent = getIntent();
		final String rich = intent.getStringExtra("rich");
		titleStr = intent.getStringExtra("title");
		url = intent.getStringExtra("url");
		if (titleStr == null)
			titleStr = "";
		// The top bar's right button is shown and labelled so it can act as the share button.
		right_button=(TextView)findViewById(R.id.right_button);
		right_button.setVisibility(View.VISIBLE);
		right_button.setText("分享");
		
		webview = (WebView) findViewById(R.id.webview);
		WebSettings settings = webview.getSettings();
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		settings.setJavaScriptEnabled(true);
		// The title is HTML-escaped, so characters such as < or & show as text above the rich
		// content.
		String head = "<p><h3 align=\"center\">" + TextUtils.htmlEncode(titleStr) + "</h3>";
		webview.loadDataWithBaseURL(null, head + (rich == null ? "" : rich), "text/html", "UTF-8",
				null);
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		// A url extra overrides the inline HTML loaded just above.
		if (url != null)
			webview.loadUrl(url);
		super.onCreate(savedInstanceState);
	}
	/** 分享 */
	public void onClickRightButton(View view) {
		SystemUtil.doShare(this, titleStr,
				"http://www.appmaker.example/theme/default/images/logo.gif");
	}
}
