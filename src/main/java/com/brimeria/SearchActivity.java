/*
 * Runs a keyword search and lists the results. onSearch passes the typed text to the inherited
 * search, and onComplete redraws the list adapter. The adapter is built over the inherited results
 * list together with the database helper.
 */
package com.brimeria;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;

import com.zaltatec.R;
import com.soltanix.adapter.SearchResultAdapter;
import com.soltanix.base.BaseSearchActivity;

public class SearchActivity extends BaseSearchActivity {

	EditText keyword;
	ListView list;
	SearchResultAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.search);
		keyword = (EditText) findViewById(R.id.keyword);
		list = (ListView) findViewById(R.id.list);
		super.onCreate(savedInstanceState);
		// The adapter shares the inherited results list, so the refresh in onComplete shows new
		// matches.
		adapter = new SearchResultAdapter(this, results,getHelper());
		list.setAdapter(adapter);
	}

	public void onSearch(View view) {
		// The keyword is sent exactly as typed, without trimming.
		super.search(keyword.getText().toString());
	}

	public void onComplete() {
		adapter.notifyDataSetChanged();
	}
}
