/*
 * Binds album photos to waterfall cells showing the image and its title, reusing recycled cells
 * through a ViewHolder stored in the view tag.
 */
package com.soltanix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltanix.pojo.Photo;
import com.soltanix.utils.Const;
import com.zaltatec.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/** Waterfall cells of an album: the photo and its title. */
public class PhotoAdapter extends BaseAdapter{
	Context context;
	ArrayList<Photo> photos;
	
	public PhotoAdapter(Context context,ArrayList<Photo> photos){
		this.context = context;
		// Keeps the caller's list; the caller must call notifyDataSetChanged after adding photos.
		this.photos = photos;
	}
	
	@Override
	public int getCount() {
		return photos.size();
	}

	@Override
	public Object getItem(int pos) {
		return photos.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View cvt, ViewGroup parent) {
		Photo photo = photos.get(pos);
		ViewHolder holder;
		if(cvt == null){
			// Unlike the album and category adapters, this adapter uses a fixed cell layout.
			cvt = LayoutInflater.from(context).inflate(R.layout.photo_item, null);
			holder = new ViewHolder();
			holder.image = (ImageView) cvt.findViewById(R.id.image);
			holder.title = (TextView) cvt.findViewById(R.id.title);
			cvt.setTag(holder);
		}else{
			holder = (ViewHolder) cvt.getTag();
		}
		// The loader is called on every bind, so a recycled cell gets the current photo's URL.
		ImageLoader.getInstance().displayImage(photo.getImageURL(), holder.image, Const.IMAGE_OPTION);
		holder.title.setText(photo.getTitle());
		return cvt;
	}
	
	class ViewHolder{
		ImageView image;
		TextView title;
	}
}
