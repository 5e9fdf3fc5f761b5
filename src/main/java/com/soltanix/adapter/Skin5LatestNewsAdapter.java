package com.soltanix.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltanix.utils.Const;
import com.zaltatec.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Skin-5 news rows from the maps of JSONParse.decodeLatestNews (icon, title, saveDate, readLevel).
 */
public class Skin5LatestNewsAdapter extends BaseAdapter {
	Context mContext;
	ArrayList<HashMap<String, Object>> news;

	public Skin5LatestNewsAdapter(Context context, ArrayList<HashMap<String, Object>> news) {
		this.mContext = context;
		this.news = news;
	}

	@Override
	public int getCount() {
		return news.size();
	}

	@Override
	public Object getItem(int pos) {
		return news.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View cvt, ViewGroup parent) {
		HashMap<String, Object> latestnews = news.get(pos);
		ViewHolder holder;
		if (cvt == null) {
			holder = new ViewHolder();
			cvt = LayoutInflater.from(mContext).inflate(R.layout.skin5_latest_news_item, null);
			holder.icon = (ImageView) cvt.findViewById(R.id.icon);
			holder.title = (TextView) cvt.findViewById(R.id.title);
			holder.create_date = (TextView) cvt.findViewById(R.id.create_date);
			holder.read_level = (TextView) cvt.findViewById(R.id.read_level_label);
			cvt.setTag(holder);
		} else {
			holder = (ViewHolder) cvt.getTag();
		}
		holder.title.setText(Html.fromHtml((String) latestnews.get("title")));
		ImageLoader.getInstance().displayImage((String) latestnews.get("icon"), holder.icon, Const.IMAGE_OPTION);
		holder.create_date.setText((String) latestnews.get("saveDate"));
		// readLevel 0..5 shown as stars
		int readLevel = (Integer) latestnews.get("readLevel");
		StringBuilder stars = new StringBuilder("阅读等级 ");
		for (int i = 0; i < readLevel; i++) {
			stars.append('★');
		}
		holder.read_level.setText(stars);
		return cvt;
	}

	class ViewHolder {
		ImageView icon;
		TextView title;
		TextView create_date;
		TextView read_level;
	}
}
