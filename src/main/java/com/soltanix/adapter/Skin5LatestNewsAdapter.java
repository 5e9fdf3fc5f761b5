/*
 * Shows news entries, each a map from field names to values, in the skin5_latest_news_item layout
 * while the skin-6 adapter does the binding. Only a missing row view is inflated here, with its
 * holder filled and tagged. A recycled view goes to the parent as it is.
 */
package com.soltanix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatec.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Skin-5 news rows: the skin-6 rows bound into the skin5_latest_news_item layout.
 */
public class Skin5LatestNewsAdapter extends Skin6LatestNewsAdapter {

	public Skin5LatestNewsAdapter(Context context, ArrayList<HashMap<String, Object>> news) {
		super(context, news);
	}

	@Override
	public View getView(int pos, View cvt, ViewGroup parent) {
		// a new row is inflated from skin5_latest_news_item here; the parent then only binds it
		if (cvt == null) {
			ViewHolder holder = new ViewHolder();
			// mContext is the parent's context field; with a null parent the list supplies the
			// row's layout parameters.
			cvt = LayoutInflater.from(mContext).inflate(R.layout.skin5_latest_news_item, null);
			holder.icon = (ImageView) cvt.findViewById(R.id.icon);
			holder.title = (TextView) cvt.findViewById(R.id.title);
			holder.create_date = (TextView) cvt.findViewById(R.id.create_date);
			holder.level1 = (ImageView) cvt.findViewById(R.id.level1);
			holder.level2 = (ImageView) cvt.findViewById(R.id.level2);
			holder.level3 = (ImageView) cvt.findViewById(R.id.level3);
			holder.level4 = (ImageView) cvt.findViewById(R.id.level4);
			holder.level5 = (ImageView) cvt.findViewById(R.id.level5);
			cvt.setTag(holder);
		}
		return super.getView(pos, cvt, parent);
	}
}
