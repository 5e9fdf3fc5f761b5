/*
 * Uses the search_result_item row layout and leaves the list data, the binding and the click
 * handling to the inherited adapter. A row view is built and its holder attached only when the
 * list has none to recycle. Either way the same view is then passed up to the parent's getView.
 */
package com.soltanix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltanix.pojo.SearchResult;
import com.soltanix.sqlite.DataHelper;
import com.zaltatec.R;

import java.util.ArrayList;

/**
 * Search results in the skin-4 row layout; binding and clicks are those of Skin6SearchResultAdapter.
 */
public class SearchResultAdapter extends Skin6SearchResultAdapter {

	/**
	 * All three arguments go straight to the parent, and the context used for inflating below is
	 * the parent's field.
	 */
	public SearchResultAdapter(Context context, ArrayList<SearchResult> results, DataHelper helper) {
		super(context, results, helper);
	}

	@Override
	public View getView(int pos, View cvt, ViewGroup parent) {
		// a new row is inflated from search_result_item here; the parent then only binds it
		if (cvt == null) {
			ViewHolder holder = new ViewHolder();
			// Inflating with a null parent means the XML root's layout parameters are not applied,
			// so the list supplies its own.
			cvt = LayoutInflater.from(context).inflate(R.layout.search_result_item, null);
			holder.product_item = (RelativeLayout) cvt.findViewById(R.id.product_item);
			holder.simple_item = (RelativeLayout) cvt.findViewById(R.id.simple_item);
			holder.product_icon = (ImageView) cvt.findViewById(R.id.product_icon);
			holder.product_name = (TextView) cvt.findViewById(R.id.product_name);
			holder.product_price = (TextView) cvt.findViewById(R.id.product_price);
			holder.title = (TextView) cvt.findViewById(R.id.title);
			holder.create_date = (TextView) cvt.findViewById(R.id.create_date);
			// Tagging keeps the child views found above with this row view for each later reuse of
			// it.
			cvt.setTag(holder);
		}
		return super.getView(pos, cvt, parent);
	}
}
