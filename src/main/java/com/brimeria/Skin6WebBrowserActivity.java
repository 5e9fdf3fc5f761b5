/*
 * Displays an article or event page inside a WebView that keeps link navigation to itself. The
 * page is either a centred, HTML-escaped title followed by rich HTML from the intent, or the page
 * at a given URL. onCreate reads the extras and loads the content; onResume then animates the
 * panel, back button and refresh button into place. share passes the title to the share helper.
 */
package com.brimeria;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.zaltatec.R;
import com.soltanix.base.BaseActivity;
import com.soltanix.utils.SystemUtil;

/**
 * 咨询活动显示界面
 */
public class Skin6WebBrowserActivity extends BaseActivity {
	FrameLayout back_btn;
	ImageButton refresh_btn;
	WebView webview;
	String titleStr;
	String url;

	RelativeLayout main_panel;
	int backWidth;

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.skin6_web_browser);

		// The back image's width is measured so that onResume can place the refresh button right
		// after it.
		backWidth = BitmapFactory.decodeResource(getResources(),
				R.drawable.skin6_comm_back).getWidth();

		final Intent intent = getIntent();
		final String rich = intent.getStringExtra("rich");
		titleStr = intent.getStringExtra("title");
		url = intent.getStringExtra("url");

		// A missing title becomes empty, so htmlEncode and share always get a non-null string.
		if (titleStr == null)
			titleStr = "";

		main_panel = (RelativeLayout) findViewById(R.id.main_panel);
		back_btn = (FrameLayout) findViewById(R.id.back_btn);
		refresh_btn = (ImageButton) findViewById(R.id.refresh_btn);
		webview = (WebView) findViewById(R.id.webview);
		WebSettings settings = webview.getSettings();
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		settings.setJavaScriptEnabled(true);
		// Escaping the title keeps characters such as < or & as text instead of markup.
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
		// When a url extra is present, it is loaded after the inline HTML and replaces it.
		if (url != null)
			webview.loadUrl(url);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		int left = (int) getResources().getDimension(
				R.dimen.skin6_panel_margin_left);
		SystemUtil.intAnimation(false, main_panel, -500,
				left, 0, 0, 500,
				android.R.anim.accelerate_interpolator);
		SystemUtil.intAnimation(false, back_btn, 1220,
				left, 0, 0, 1000,
				android.R.anim.anticipate_overshoot_interpolator);
		// Offset backWidth + left puts the refresh button right after the back button; with left
		// 16 and width 40, it starts at 56.
		SystemUtil.intAnimation(false, refresh_btn, 1220,
				backWidth + left, 0, 0, 1000,
				android.R.anim.anticipate_overshoot_interpolator);
	}

	/**
	 * 分享
	 */
	public void share(View view) {
		SystemUtil.doShare(this, titleStr,
				"http://www.appmaker.example/theme/default/images/logo.gif");
	}

	public void back(View view) {
		finish();
	}

	public String makeConent(String content) {
		// Wraps content in a body whose background is transparent.
		return "<body style='background-color: transparent;' >" + content
				+ "</body>";
	}

}
