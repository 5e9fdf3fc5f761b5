/*
 * Binds Navigate entries into skin6_navigate_item tiles, each with an icon loaded through
 * ImageLoader, a title, a click listener the Navigate builds from the DataHelper and a background
 * color cycled from Const.COLORS. Every bind also restarts an entry animation on the icon,
 * staggered by position.
 */
package com.soltanix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltanix.pojo.Navigate;
import com.soltanix.sqlite.DataHelper;
import com.soltanix.utils.Const;
import com.zaltatec.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class Skin6NavigateAdapter extends BaseAdapter{
	private ArrayList<Navigate> navigates;
	private Context context;
	private DataHelper helper;
	
	public Skin6NavigateAdapter(Context context,ArrayList<Navigate> navigates,DataHelper helper){
		this.context = context;
		this.navigates = navigates;
		this.helper = helper;
	}
	@Override
	public int getCount() {
		return navigates.size();
	}

	@Override
	public Object getItem(int pos) {
		return navigates.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}
	
	/**
	 * Const.COLORS holds color resource ids, taken in turn by position: with four colors, position
	 * 5 gets index 1.
	 */
	public int getColor(int pos){
		int index = pos % Const.COLORS.length;
		return Const.COLORS[index];
	}
	
	@Override
	public View getView(int pos, View cvt, ViewGroup parent) {
		Navigate navigate = navigates.get(pos);
		ViewHolder holder;
		if(cvt == null){
			cvt = LayoutInflater.from(context).inflate(R.layout.skin6_navigate_item, null);
			holder = new ViewHolder();
			
			holder.icon = (ImageView) cvt.findViewById(R.id.icon);
			holder.name = (TextView) cvt.findViewById(R.id.name);
			cvt.setTag(holder);
		}else{
			holder = (ViewHolder)cvt.getTag();
		}
		ImageLoader.getInstance().displayImage(navigate.getIcon(), holder.icon, Const.IMAGE_OPTION);
		holder.name.setText(navigate.getTitle());
		// The listener and background are set on every bind because a recycled view still carries
		// those of the item it showed before.
		cvt.setOnClickListener(navigate.getListener(helper));
		cvt.setBackgroundColor(context.getResources().getColor(getColor(pos)));
		
		// The delay grows by 100 ms per position, so position 0 starts after 100 ms and position 2
		// after 300 ms. The animation is reloaded on each bind, so rows brought back by scrolling
		// animate again.
		Animation ani = AnimationUtils.loadAnimation(context, R.anim.skin6_navigate_anim);
		ani.setStartOffset(100*(pos+1));
		holder.icon.startAnimation(ani);
		
		return cvt;
	}
	
	class ViewHolder{
		ImageView icon;
		TextView name;
	}

}
