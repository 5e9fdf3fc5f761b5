/*
 * Shows a page whose top is an HTML-escaped heading built from the "title" extra, followed by raw
 * HTML from the "rich" extra. If a "url" extra is given, that address is loaded into the same
 * WebView instead. Every link followed inside the page stays in this WebView. A share button sends
 * the title, and the right button closes the screen.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zaltatec.R;
import com.soltanix.base.BaseActivity;
import com.soltanix.utils.SystemUtil;

public class Skin5WebBrowserActivity extends BaseActivity {
	ImageView right_button,right_button2;
	WebView webview; 
	String  titleStr,url;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.skin5_web_browser);
		Intent intent = getIntent();
		String rich = intent.getStringExtra("rich");
		titleStr = intent.getStringExtra("title");
		url = intent.getStringExtra("url");
		if(titleStr==null){
			titleStr = "";
		}
		
		right_button2 = (ImageView) findViewById(R.id.right_button2);
		right_button2.setVisibility(View.VISIBLE);
		right_button2.setImageResource(R.drawable.skin5_share);
		
		webview = (WebView)findViewById(R.id.webview);
		WebSettings settings = webview.getSettings();
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		settings.setJavaScriptEnabled(true);
		// Escaping the title makes markup characters in it show as text, while rich is inserted
		// unescaped.
		String head = "<p><h3 align=\"center\">"+TextUtils.htmlEncode(titleStr)+"</h3>";
		
		// With no rich extra, only the heading is shown.
		webview.loadDataWithBaseURL(null, head+(rich==null ? "" : rich), "text/html", "UTF-8", null);  
		// Returning true after loading the link here keeps navigation inside this WebView rather
		// than handing it to another app.
		webview.setWebViewClient(new WebViewClient(){
			@Override
		    public boolean shouldOverrideUrlLoading (WebView view, String url){
		        view.loadUrl(url);
		        return true;
		    }
		});
		// When a url is present, it replaces the heading and rich content that were loaded just
		// above.
		if(url!=null){
			webview.loadUrl(url);
		}
		super.onCreate(savedInstanceState);
		right_button = (ImageView) findViewById(R.id.right_button);
		right_button.setImageResource(R.drawable.skin5_title_tag);
		// right_button gets wrap-content size and is pinned to the parent's right edge after
		// super.onCreate has run.
		RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,  
	            android.view.ViewGroup.LayoutParams.WRAP_CONTENT);  
		rl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		right_button.setLayoutParams(rl);
	}

	public void onClickRightButton2(View view){
		// The share call passes the page title together with a fixed image address.
		SystemUtil.doShare(this, titleStr, "http://www.shopvendor.example/theme/default/images/logo.gif");
	}
	public void onClickRightButton(View view) {
		finish();
	}
}
