/*
 * Runs a keyword search through the base class and shows the results in a list whose adapter wraps
 * the base class's `results` list. The search box and list are looked up before super.onCreate,
 * the adapter is built after it, and onComplete redraws the list when a search finishes.
 */
package com.brimeria;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.zaltatec.R;
import com.soltanix.adapter.Skin6SearchResultAdapter;
import com.soltanix.base.BaseSearchActivity;
import com.soltanix.utils.SystemUtil;

public class Skin6SearchActivity extends BaseSearchActivity  {
	
	EditText keyword;
	ListView list;
	Skin6SearchResultAdapter adapter;
	
	View main_panel;
	View back_btn;
	ImageView right_button;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.skin6_search);
		keyword = (EditText) findViewById(R.id.keyword);
		list = (ListView) findViewById(R.id.list);
		super.onCreate(savedInstanceState);
		main_panel = findViewById(R.id.main_panel);
		back_btn = findViewById(R.id.back_btn);
		adapter = new Skin6SearchResultAdapter(this, results, getHelper());
		list.setAdapter(adapter);
	}
	
	public void onSearch(View view) {
		super.search(keyword.getText().toString());
	}
	
	public void back(View view) {
		finish();
	}

	@Override
	public void onComplete() {
		adapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Unlike the other screens, the end offset here is a fixed 20 rather than the panel margin
		// dimension, and the first flag is true.
		SystemUtil.intAnimation(true, main_panel, -500, 20, 0, 0, 500, android.R.anim.accelerate_interpolator);
		SystemUtil.intAnimation(true, back_btn, 1220, 20, 0, 0, 1000, android.R.anim.anticipate_overshoot_interpolator);
		
	}
}
