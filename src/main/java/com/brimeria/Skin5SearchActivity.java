/*
 * Keyword search screen: the typed text goes to the inherited search(), which fills the inherited
 * results list, and onComplete then redraws the list from it. The right button in the title bar is
 * pinned to the parent's right edge and closes the screen.
 */
package com.brimeria;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zaltatec.R;
import com.soltanix.adapter.SearchResultAdapter;
import com.soltanix.base.BaseSearchActivity;

public class Skin5SearchActivity extends BaseSearchActivity {

	SearchResultAdapter adapter;
	
	EditText keyword;
	ListView list;
	ImageView right_button;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// The layout and its views are set before super.onCreate, so the content view is in place
		// when the base setup runs.
		setContentView(R.layout.skin5_search);
		keyword = (EditText) findViewById(R.id.keyword);
		list = (ListView) findViewById(R.id.list);
		
		super.onCreate(savedInstanceState);

		adapter = new SearchResultAdapter(this, results, getHelper());
		list.setAdapter(adapter);
		
		right_button = (ImageView) findViewById(R.id.right_button);
		right_button.setImageResource(R.drawable.skin5_title_tag);
		
		RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		rl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		
		right_button.setLayoutParams(rl);
		
		arcMenu.setVisibility(View.VISIBLE);
	}

	public void onSearch(View view) {
		// The text is passed as typed, without trimming.
		super.search(keyword.getText().toString());
	}

	public void onClickRightButton(View view) {
		finish();
	}
	
	@Override
	public void onComplete() {
		// Redraws from results once the base class reports that the search has finished.
		adapter.notifyDataSetChanged();
	}
}
