/*
 * Binds a list of news rows, each a map with "title", "icon", "saveDate" and "readLevel" entries,
 * into the skin6_latest_news_item layout. getView reuses recycled rows through a ViewHolder kept
 * in the view tag. It renders the title as HTML, loads the icon through the shared ImageLoader and
 * shows readLevel as up to five filled star images. The list is held by reference, so the caller's
 * changes show once the adapter is notified.
 */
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

public class Skin6LatestNewsAdapter extends BaseAdapter{
	Context mContext;
	/**
	 * The caller's list itself, not a copy; every entry must hold "readLevel" as an Integer
	 * because getView unboxes it.
	 */
	ArrayList<HashMap<String, Object>> news;
	
	public Skin6LatestNewsAdapter(Context context,ArrayList<HashMap<String, Object>> news){
		this.news = news;
		this.mContext = context;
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
		// The position doubles as the id, so an id follows its slot rather than its news item if
		// the list is reordered.
		return pos;
	}

	@Override
	public View getView(int pos, View cvt, ViewGroup parent) {
		HashMap<String, Object> latestnews = news.get(pos);
		ViewHolder holder;
		// A null convertView means no row is free for reuse, so the layout is inflated once and
		// its children are cached in a ViewHolder; later binds read the holder back from the tag
		// instead of searching the view tree again.
		if(cvt == null){
			holder = new ViewHolder();
			
			cvt = LayoutInflater.from(mContext).inflate(R.layout.skin6_latest_news_item, null);
			holder.icon = (ImageView)cvt.findViewById(R.id.icon);
			holder.title = (TextView)cvt.findViewById(R.id.title);
			holder.create_date = (TextView)cvt.findViewById(R.id.create_date);
			holder.level1 = (ImageView)cvt.findViewById(R.id.level1);
			holder.level2 = (ImageView)cvt.findViewById(R.id.level2);
			holder.level3 = (ImageView)cvt.findViewById(R.id.level3);
			holder.level4 = (ImageView)cvt.findViewById(R.id.level4);
			holder.level5 = (ImageView)cvt.findViewById(R.id.level5);
			cvt.setTag(holder);
		}else{
			holder = (ViewHolder)cvt.getTag();
		}
		
		String title = (String)latestnews.get("title");
		// HTML markup in the title is rendered rather than shown literally; a missing title leaves
		// the row's current text in place.
		if(title!=null){
			holder.title.setText(Html.fromHtml(title));
		}
		String icon = (String) latestnews.get("icon");
		ImageLoader.getInstance().displayImage(icon, holder.icon, Const.IMAGE_OPTION);
		String date = (String)latestnews.get("saveDate");
		holder.create_date.setText(date);
		
		// Unboxing throws a NullPointerException if the map has no "readLevel" entry.
		int readLevel = (Integer)latestnews.get("readLevel");
		// a recycled row may still show the stars of an earlier item
		holder.level1.setImageDrawable(null);
		holder.level2.setImageDrawable(null);
		holder.level3.setImageDrawable(null);
		holder.level4.setImageDrawable(null);
		holder.level5.setImageDrawable(null);
		// Stars fill from the left: readLevel 3 sets level1 to level3 to the checked drawable and
		// leaves level4 and level5 empty. A value below 1 or above 5 matches no case, so all five
		// stay empty.
		switch(readLevel){
			case 1:
				holder.level1.setImageResource(R.drawable.skin6_start_checked);
				break;
			case 2:
				holder.level1.setImageResource(R.drawable.skin6_start_checked);
				holder.level2.setImageResource(R.drawable.skin6_start_checked);
				break;
			case 3:
				holder.level1.setImageResource(R.drawable.skin6_start_checked);
				holder.level2.setImageResource(R.drawable.skin6_start_checked);
				holder.level3.setImageResource(R.drawable.skin6_start_checked);
				break;
			case 4:
				holder.level1.setImageResource(R.drawable.skin6_start_checked);
				holder.level2.setImageResource(R.drawable.skin6_start_checked);
				holder.level3.setImageResource(R.drawable.skin6_start_checked);
				holder.level4.setImageResource(R.drawable.skin6_start_checked);
				break;
			case 5:
				holder.level1.setImageResource(R.drawable.skin6_start_checked);
				holder.level2.setImageResource(R.drawable.skin6_start_checked);
				holder.level3.setImageResource(R.drawable.skin6_start_checked);
				holder.level4.setImageResource(R.drawable.skin6_start_checked);
				holder.level5.setImageResource(R.drawable.skin6_start_checked);
				break;
		}
		
		return cvt;
	}

	class ViewHolder{
		ImageView icon;
		TextView title;
		TextView create_date;
		ImageView level1;
		ImageView level2;
		ImageView level3;
		ImageView level4;
		ImageView level5;
	}
}
